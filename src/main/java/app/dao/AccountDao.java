package app.dao;

import au.com.dortelio.entity.DbAccountEntity;

import java.util.List;

import l.a.a.b.h_2;

public interface AccountDao {

    void deleteAll();

    h_2<List<DbAccountEntity>> getAllAccounts();

    void deleteAccount(String id);

    void insertAccount(DbAccountEntity model);
}

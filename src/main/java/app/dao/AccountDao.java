/*
 * Declares the account table operations: clear all rows, list all accounts as a Single, delete one
 * by id, and insert one.
 */
package app.dao;

import au.com.dortelio.entity.DbAccountEntity;

import java.util.List;

import io.reactivex.rxjava3.core.Single;

public interface AccountDao {

    void deleteAll();

    Single<List<DbAccountEntity>> getAllAccounts();

    void deleteAccount(String id);

    void insertAccount(DbAccountEntity model);
}

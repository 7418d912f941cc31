package au.com.dortelio.dao;

import app.main.common.dao.AccountDao;

import j.w.i_2;

public abstract class AppDatabase extends i_2 {

    public static AppDatabase instance;

    public abstract AccountDao accountDao();
}

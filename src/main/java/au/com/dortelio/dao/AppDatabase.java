/*
 * Room database for the account table, with one DAO accessor and a static instance slot.
 */
package au.com.dortelio.dao;

import app.dao.AccountDao;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {

    public static AppDatabase instance;

    public abstract AccountDao accountDao();
}

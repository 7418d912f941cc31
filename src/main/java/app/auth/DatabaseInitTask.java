/*
 * Callable that makes sure the shared Room AppDatabase exists, building it from the application
 * context on first use, then deletes every row through the account DAO and returns 1. It does
 * blocking database work and the builder does not allow main-thread queries, so the logout
 * listeners run it on the IO scheduler.
 */
package app.auth;

import android.app.Activity;
import android.content.Context;

import androidx.room.Room;

import app.dao.AccountDao;

import au.com.dortelio.dao.AppDatabase;

import java.util.concurrent.Callable;

public final class DatabaseInitTask implements Callable<Integer> {

    public final Activity context;

    public DatabaseInitTask(final Activity context) {
        this.context = context;
    }

    @Override
    public final Integer call() {
        final Context act = context;
        if (AppDatabase.instance == null) {
            synchronized (kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AppDatabase.class)) {
                // Building from the application context keeps the static singleton from holding on
                // to the activity.
                AppDatabase.instance = Room.databaseBuilder(
                    act.getApplicationContext(),
                    AppDatabase.class,
                    "OwnaDb"
                ).build();
            }
        }
        final AppDatabase database = AppDatabase.instance;
        if (database != null) {
            final AccountDao dao = database.accountDao();
            if (dao != null) {
                dao.deleteAll();
            }
        }

        return 1;
    }
}

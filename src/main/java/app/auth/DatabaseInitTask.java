package app.auth;

import android.app.Activity;
import android.content.Context;

import app.dao.LocalDao;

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
            synchronized (n.o.c.q_2.a(AppDatabase.class)) {
                AppDatabase.instance = (AppDatabase) j.b.k.g_2.d.B(
                    act.getApplicationContext(),
                    AppDatabase.class,
                    "OwnaDb"
                ).b();
            }
        }
        final AppDatabase database = AppDatabase.instance;
        if (database != null) {
            final LocalDao dao = database.localDao();
            if (dao != null) {
                dao.deleteAll();
            }
        }

        return 1;
    }
}

package au.com.dortelio.dao;

import android.content.Context;

import app.main.common.dao.AccountDao;
import app.main.common.dao.AccountDaoImpl;

import j.w.h_2;
import j.w.j_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {

    public volatile AccountDao _accountDao;

    @Override
    public j.y.a.c_2 e(j.w.c_2 configuration) {
        j_2 openHelperCallback = new j_2(configuration, new j_2.a(1) {
            @Override
            public void b(j.y.a.b db) {
                db.l("DROP TABLE IF EXISTS `tblAccount`");
                if (AppDatabase_Impl.this.g != null) {
                    int size = AppDatabase_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.g.get(i));
                    }
                }
            }

            @Override
            public void c(j.y.a.b db) {
                if (AppDatabase_Impl.this.g != null) {
                    int size = AppDatabase_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.g.get(i));
                    }
                }
            }

            @Override
            public void d(j.y.a.b db) {
                AppDatabase_Impl.this.a_4 = db;
                AppDatabase_Impl.this.k(db);
                if (AppDatabase_Impl.this.g != null) {
                    int size = AppDatabase_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.g.get(i).a(db);
                    }
                }
            }

            @Override
            public void a(j.y.a.b db) {
                db.l("CREATE TABLE IF NOT EXISTS `tblAccount` (`id` TEXT NOT NULL, `FirstName` TEXT NOT NULL, `SurName` TEXT NOT NULL, `Email` TEXT NOT NULL, `Password` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4b951e52474645d71008a04858bbff2c')");
            }

            @Override
            public void e(j.y.a.b db) {
            }

            @Override
            public void f(j.y.a.b db) {
                j.w.p.b.a(db);
            }

            @Override
            public j_2.b g(j.y.a.b db) {
                HashMap<String, j.w.p.c_2.a> hashMap = new HashMap<>(5);
                hashMap.put("id", new j.w.p.c_2.a("id", "TEXT", true, 1, null, 1));
                hashMap.put("FirstName", new j.w.p.c_2.a("FirstName", "TEXT", true, 0, null, 1));
                hashMap.put("SurName", new j.w.p.c_2.a("SurName", "TEXT", true, 0, null, 1));
                hashMap.put("Email", new j.w.p.c_2.a("Email", "TEXT", true, 0, null, 1));
                hashMap.put("Password", new j.w.p.c_2.a("Password", "TEXT", true, 0, null, 1));
                HashSet<j.w.p.c_2.b> hashSet = new HashSet<>(0);
                HashSet<j.w.p.c_2.d> hashSet2 = new HashSet<>(0);
                j.w.p.c_2 expectedInfo = new j.w.p.c_2("tblAccount", hashMap, hashSet, hashSet2);
                j.w.p.c_2 existingInfo = j.w.p.c_2.a(db, "tblAccount");
                if (!expectedInfo.equals(existingInfo)) {
                    return new j_2.b(false, "tblAccount(au.com.dortelio.entity.DbAccountEntity).\n Expected:\n" + expectedInfo + "\n Found:\n" + existingInfo);
                }
                return new j_2.b(true, null);
            }
        }, "4b951e52474645d71008a04858bbff2c", "45f206e7c43a8602a700c0baada3b8b4");
        Context context = configuration.b;
        String name = configuration.c;
        if (context != null) {
            j.y.a.g.c_2 factory = (j.y.a.g.c_2) configuration.a;
            return new j.y.a.g.b(context, name, openHelperCallback, false);
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> g() {
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        hashMap.put(AccountDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public h_2 d() {
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> hashMap2 = new HashMap<>(0);
        return new h_2(this, hashMap, hashMap2, new String[]{"tblAccount"});
    }

    @Override
    public AccountDao accountDao() {
        AccountDao accountDao;
        if (this._accountDao != null) {
            return this._accountDao;
        }
        synchronized (this) {
            if (this._accountDao == null) {
                this._accountDao = new AccountDaoImpl(this);
            }
            accountDao = this._accountDao;
        }
        return accountDao;
    }
}

/*
 * Room implementation of AppDatabase for a single tblAccount table at schema version 1.
 * createOpenHelper wraps a delegate that creates, drops, validates and opens the schema inside a
 * RoomOpenHelper, which the configured SQLite factory then uses. onOpen publishes the database and
 * starts the invalidation tracker over tblAccount. clearAllTables empties the table off the main
 * thread, and accountDao lazily builds one shared AccountDaoImpl.
 */
package au.com.dortelio.dao;

import android.content.Context;

import app.dao.AccountDao;
import app.dao.AccountDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {

    // Volatile so that a DAO published inside the synchronized block in accountDao is seen by
    // threads taking the unlocked fast path.
    public volatile AccountDao _accountDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate's 1 is the schema version. The first hash string after the delegate is also
        // written into room_master_table, and Room compares the two on open to detect a changed
        // schema.
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Registered callbacks are only checked for null here, and none of their methods
                // is called.
                db.execSQL("DROP TABLE IF EXISTS `tblAccount`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored and the invalidation tracker set up before any registered
                // callback's onOpen runs, so callbacks see a fully opened database.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // id is the TEXT primary key and every column is NOT NULL, so an insert missing
                // any field fails.
                db.execSQL("CREATE TABLE IF NOT EXISTS `tblAccount` (`id` TEXT NOT NULL, `FirstName` TEXT NOT NULL, `SurName` TEXT NOT NULL, `Email` TEXT NOT NULL, `Password` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4b951e52474645d71008a04858bbff2c')");
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
                // FTS sync triggers are dropped after a migration, although this schema declares
                // no FTS tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Column arguments start with name, type, not-null flag and primary key position
                // (1 for id, 0 for the others). These must match the table that createAllTables
                // builds.
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(5);
                hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap.put("FirstName", new TableInfo.Column("FirstName", "TEXT", true, 0, null, 1));
                hashMap.put("SurName", new TableInfo.Column("SurName", "TEXT", true, 0, null, 1));
                hashMap.put("Email", new TableInfo.Column("Email", "TEXT", true, 0, null, 1));
                hashMap.put("Password", new TableInfo.Column("Password", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> hashSet = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet2 = new HashSet<>(0);
                TableInfo expectedInfo = new TableInfo("tblAccount", hashMap, hashSet, hashSet2);
                TableInfo existingInfo = TableInfo.read(db, "tblAccount");
                // Any difference in columns, keys or indices from the live table yields a failed
                // result carrying both descriptions for the error message.
                if (!expectedInfo.equals(existingInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "tblAccount(au.com.dortelio.entity.DbAccountEntity).\n Expected:\n" + expectedInfo + "\n Found:\n" + existingInfo);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "4b951e52474645d71008a04858bbff2c", "45f206e7c43a8602a700c0baada3b8b4");
        Context context = configuration.context;
        String name = configuration.name;
        // A null context cannot build the open helper configuration, so the method throws instead.
        if (context != null) {
            SupportSQLiteOpenHelper.Factory factory = configuration.sqliteOpenHelperFactory;
            return factory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelperCallback).build());
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        hashMap.put(AccountDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> hashMap2 = new HashMap<>(0);
        // The empty maps mean no shadow tables and no views, so only changes to tblAccount are
        // tracked.
        return new InvalidationTracker(this, hashMap, hashMap2, new String[]{"tblAccount"});
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the configuration allows main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `tblAccount`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, so the WAL checkpoint happens even if the delete fails. VACUUM is
            // skipped while an outer transaction is still open, because SQLite refuses VACUUM
            // inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public AccountDao accountDao() {
        AccountDao accountDao;
        // Once the DAO exists this fast path skips the lock. The second null check inside the lock
        // stops two threads from each creating one.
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

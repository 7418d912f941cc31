/*
 * Stores accounts in the tblAccount table through a Room database. The constructor compiles one
 * insert adapter and two reusable delete statements, and each write method runs its statement
 * inside its own transaction, so a failure rolls that write back. getAllAccounts does no work when
 * called: it returns a Single that runs the SELECT on subscription and maps each row to a
 * DbAccountEntity, keeping null columns as null fields.
 */
package app.dao;

import android.database.Cursor;

import au.com.dortelio.entity.DbAccountEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Single;

public final class AccountDaoImpl implements AccountDao {
    public final RoomDatabase database;

    /**
     * Holds the INSERT once compiled and binds the entity's five fields by position for each
     * insert.
     */
    public final EntityInsertionAdapter<DbAccountEntity> insertionAdapter;

    public final SharedSQLiteStatement deleteStatement;

    public final SharedSQLiteStatement deleteAllStatement;

    public AccountDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<DbAccountEntity>(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation, such as a duplicate key, throw.
                // insertAccount then never reaches setTransactionSuccessful, so its transaction
                // rolls back.
                return "INSERT OR ABORT INTO `tblAccount` (`id`,`FirstName`,`SurName`,`Email`,`Password`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, DbAccountEntity value) {
                // Positions 1 to 5 follow the column order in the INSERT. Each null field is bound
                // as SQL NULL and never passed to bindString.
                if (value.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, value.getId());
                }
                if (value.getFirstName() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, value.getFirstName());
                }
                if (value.getSurName() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, value.getSurName());
                }
                if (value.getEmail() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, value.getEmail());
                }
                if (value.getPassword() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, value.getPassword());
                }
            }
        };
        // A SharedSQLiteStatement hands out one compiled statement to reuse. Every acquire must be
        // matched by a release.
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE from tblAccount where id = ? ";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM tblAccount";
            }
        };
    }

    @Override
    public void insertAccount(DbAccountEntity model) {
        // Blocks a blocking write while a suspending transaction is open on this database.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(model);
            database.setTransactionSuccessful();
        } finally {
            // Runs on success and on failure: the insert commits only if setTransactionSuccessful
            // was reached.
            database.endTransaction();
        }
    }

    @Override
    public void deleteAccount(String id) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = deleteStatement.acquire();
        // The id is bound before the transaction opens. The statement keeps this binding until it
        // is released.
        _stmt.bindString(1, id);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The release sits after endTransaction in finally so the shared statement returns to
            // the pool even when the delete throws.
            deleteStatement.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            // Removes every row; the count of affected rows is discarded.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public Single<List<DbAccountEntity>> getAllAccounts() {
        final String _sql = "SELECT * FROM tblAccount";
        // Zero arguments, because the query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Callable<List<DbAccountEntity>> _callable = new Callable<List<DbAccountEntity>>() {
            @Override
            public List<DbAccountEntity> call() throws Exception {
                // Runs only when the Single is subscribed, on the subscribing thread. Each new
                // subscription repeats the query.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column indexes are resolved by name once, before the loop. A missing column
                    // throws at this point instead of on each row.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "FirstName");
                    final int _cursorIndexOfSurName = CursorUtil.getColumnIndexOrThrow(_cursor, "SurName");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "Email");
                    final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "Password");
                    // Sized to the row count; an empty table yields an empty list, not an error.
                    final List<DbAccountEntity> _result = new ArrayList<DbAccountEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DbAccountEntity _item;
                        final String _tmpId;
                        // Each column is checked for NULL first so a NULL stays null on the
                        // entity. The same pattern repeats for all five columns.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpFirstName;
                        if (_cursor.isNull(_cursorIndexOfFirstName)) {
                            _tmpFirstName = null;
                        } else {
                            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                        }
                        final String _tmpSurName;
                        if (_cursor.isNull(_cursorIndexOfSurName)) {
                            _tmpSurName = null;
                        } else {
                            _tmpSurName = _cursor.getString(_cursorIndexOfSurName);
                        }
                        final String _tmpEmail;
                        if (_cursor.isNull(_cursorIndexOfEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        }
                        final String _tmpPassword;
                        if (_cursor.isNull(_cursorIndexOfPassword)) {
                            _tmpPassword = null;
                        } else {
                            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                        }
                        _item = new DbAccountEntity(_tmpId, _tmpFirstName, _tmpSurName, _tmpEmail, _tmpPassword);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closes the cursor even when mapping throws, so the error still reaches the
                    // Single.
                    _cursor.close();
                }
            }

            // The pooled query is released only when the callable is collected, not after each
            // call, so repeated subscriptions can reuse it.
            @Override
            public void finalize() {
                _statement.release();
            }
        };
        // Emits the mapped list, or the error raised by the query or the mapping.
        return Single.fromCallable(_callable);
    }
}

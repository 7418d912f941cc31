package app.dao;

import android.database.Cursor;

import au.com.dortelio.entity.DbAccountEntity;

import j.b.k.g_2;
import j.w.EntityInsertionAdapter;
import j.w.RoomDatabase;
import j.w.RoomSQLiteQuery;
import j.w.SharedSQLiteStatement;
import j.y.a.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import l.a.a.b.h_2;

public final class AccountDaoImpl implements AccountDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<DbAccountEntity> insertionAdapter;

    public final SharedSQLiteStatement deleteStatement;

    public final SharedSQLiteStatement deleteAllStatement;

    public AccountDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<DbAccountEntity>(database) {
            @Override
            public String c() {
                return "INSERT OR ABORT INTO `tblAccount` (`id`,`FirstName`,`SurName`,`Email`,`Password`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void e(SupportSQLiteStatement supportSQLiteStatement, DbAccountEntity value) {
                if (value.getId() == null) {
                    supportSQLiteStatement.R(1);
                } else {
                    supportSQLiteStatement.m(1, value.getId());
                }
                if (value.getFirstName() == null) {
                    supportSQLiteStatement.R(2);
                } else {
                    supportSQLiteStatement.m(2, value.getFirstName());
                }
                if (value.getSurName() == null) {
                    supportSQLiteStatement.R(3);
                } else {
                    supportSQLiteStatement.m(3, value.getSurName());
                }
                if (value.getEmail() == null) {
                    supportSQLiteStatement.R(4);
                } else {
                    supportSQLiteStatement.m(4, value.getEmail());
                }
                if (value.getPassword() == null) {
                    supportSQLiteStatement.R(5);
                } else {
                    supportSQLiteStatement.m(5, value.getPassword());
                }
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String c() {
                return "DELETE from tblAccount where id = ? ";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String c() {
                return "DELETE FROM tblAccount";
            }
        };
    }

    @Override
    public void insertAccount(DbAccountEntity model) {
        database.b();
        database.c();
        try {
            insertionAdapter.f(model);
            database.n();
        } finally {
            database.f();
        }
    }

    @Override
    public void deleteAccount(String id) {
        database.b();
        SupportSQLiteStatement _stmt = deleteStatement.a();
        _stmt.m(1, id);
        database.c();
        try {
            _stmt.o();
            database.n();
        } finally {
            database.f();
            deleteStatement.d(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        database.b();
        SupportSQLiteStatement _stmt = deleteAllStatement.a();
        database.c();
        try {
            _stmt.o();
            database.n();
        } finally {
            database.f();
            deleteAllStatement.d(_stmt);
        }
    }

    @Override
    public h_2<List<DbAccountEntity>> getAllAccounts() {
        final String _sql = "SELECT * FROM tblAccount";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.f(_sql, 0);
        final Callable<List<DbAccountEntity>> _callable = new Callable<List<DbAccountEntity>>() {
            @Override
            public List<DbAccountEntity> call() throws Exception {
                final Cursor _cursor = j.w.p.b.c(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = g_2.d.H(_cursor, "id");
                    final int _cursorIndexOfFirstName = g_2.d.H(_cursor, "FirstName");
                    final int _cursorIndexOfSurName = g_2.d.H(_cursor, "SurName");
                    final int _cursorIndexOfEmail = g_2.d.H(_cursor, "Email");
                    final int _cursorIndexOfPassword = g_2.d.H(_cursor, "Password");
                    final List<DbAccountEntity> _result = new ArrayList<DbAccountEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DbAccountEntity _item;
                        final String _tmpId;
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
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.g();
            }
        };
        return new l.a.a.f.d.c.a<>(new j.w.o.a(_callable));
    }
}

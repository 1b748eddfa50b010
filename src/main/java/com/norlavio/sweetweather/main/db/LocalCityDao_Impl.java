/*
 * Backs each LocalCityDao call with SQL on local_city through the RoomDatabase held in __db.
 * Writes go through statement holders built once in the constructor: the insertion adapter for
 * insert, the update adapter for sort, and two shared statements for deleteByCode and
 * updateWeather. Each write runs in its own transaction, which is committed only when the
 * statement returns. Reads acquire a RoomSQLiteQuery, bind the arguments and run it through
 * DBUtil.query, then close the cursor and release the query in finally. queryOnce and queryAll
 * turn rows into LocalCityEntity through __entityLocalCityEntity.
 */
package com.norlavio.sweetweather.main.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of LocalCityDao on the local_city table. Every value goes into the SQL as a
 * bound parameter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalCityDao_Impl implements LocalCityDao {
  private final RoomDatabase __db;

  // Writes whole LocalCityEntity rows for insert; the nine placeholders follow the column list in
  // its createQuery.
  private final EntityInsertionAdapter<LocalCityEntity> __insertionAdapterOfLocalCityEntity;

  // Writes only adCode and position for sort, keyed by adCode, so the other columns of a row keep
  // their values.
  private final EntityDeletionOrUpdateAdapter<LocalCityPositionRequest> __updateAdapterOfLocalCityPositionRequestAsLocalCityEntity;

  // One compiled statement reused by each deleteByCode call and the next one under it likewise;
  // acquire and release must be paired around every use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByCode;

  private final SharedSQLiteStatement __preparedStmtOfUpdateWeather;

  public LocalCityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalCityEntity = new EntityInsertionAdapter<LocalCityEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: when a row with the same adCode primary key exists, SQLite deletes it and
        // inserts the new one, so every column, position included, takes the new values.
        return "INSERT OR REPLACE INTO `local_city` (`adCode`,`name`,`full_name`,`district`,`coordinate`,`skycon`,`min`,`max`,`position`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalCityEntity value) {
        // Placeholders are numbered from 1 in column-list order; the nullable string columns bind
        // NULL when the getter returns null, while the numeric columns are bound as longs
        // unconditionally.
        stmt.bindLong(1, value.getAdCode());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getFullName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFullName());
        }
        if (value.getDistrict() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDistrict());
        }
        if (value.getCoordinate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCoordinate());
        }
        stmt.bindLong(6, value.getSkycon());
        stmt.bindLong(7, value.getMin());
        stmt.bindLong(8, value.getMax());
        stmt.bindLong(9, value.getPosition());
      }
    };
    this.__updateAdapterOfLocalCityPositionRequestAsLocalCityEntity = new EntityDeletionOrUpdateAdapter<LocalCityPositionRequest>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure throw. adCode is set to its own value, so only
        // position changes, and a request whose adCode matches no row changes nothing.
        return "UPDATE OR ABORT `local_city` SET `adCode` = ?,`position` = ? WHERE `adCode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalCityPositionRequest value) {
        // Indexes 1 and 3 both take the adCode: one is the SET value, the other the WHERE key.
        stmt.bindLong(1, value.getAdCode());
        stmt.bindLong(2, value.getPosition());
        stmt.bindLong(3, value.getAdCode());
      }
    };
    this.__preparedStmtOfDeleteByCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM local_city WHERE adCode = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateWeather = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE local_city SET skycon = ?, min = ?, max = ? WHERE adCode = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final LocalCityEntity entity) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocalCityEntity.insert(entity);
      // The commit mark is set only after the insert returns; if it throws, endTransaction in
      // finally rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void sort(final LocalCityPositionRequest... positions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All requests run in this one transaction: if any update throws, none of the new positions
      // are kept. An empty vararg updates nothing.
      __updateAdapterOfLocalCityPositionRequestAsLocalCityEntity.handleMultiple(positions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByCode(final long adCode) {
    __db.assertNotSuspendingTransaction();
    // Binding happens before the transaction starts; the statement is released in finally, after
    // endTransaction, so the next caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCode.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, adCode);
    __db.beginTransaction();
    try {
      // A code with no row deletes nothing and does not throw.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByCode.release(_stmt);
    }
  }

  @Override
  public void updateWeather(final long adCode, final int skycon, final int min, final int max) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWeather.acquire();
    // Arguments are bound in the order of the SQL, not of the parameters. For example,
    // updateWeather(101, 3, 12, 20) binds 3, 12 and 20 to skycon, min and max, and binds 101 to
    // the adCode key.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, skycon);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, min);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, max);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, adCode);
    __db.beginTransaction();
    try {
      // Only the row with that adCode is touched; with no such row nothing is written.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateWeather.release(_stmt);
    }
  }

  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM local_city";
    // No bound arguments. The acquired query must be released, which finally does even when
    // reading throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // With false and null, the cursor is not copied and no cancellation signal is given.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row even on an empty table, so the result there is 0; the else branch
      // covers a cursor with no row at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int has(final long adCode) {
    final String _sql = "SELECT COUNT(*) FROM local_city WHERE adCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, adCode);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LocalCityEntity queryOnce(final long adCode) {
    final String _sql = "SELECT * FROM local_city WHERE adCode = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, adCode);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final LocalCityEntity _result;
      // With LIMIT 1 and moveToFirst, at most one row is read; an unknown code gives null.
      if(_cursor.moveToFirst()) {
        _result = __entityLocalCityEntity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LocalCityEntity> queryAll() {
    final String _sql = "SELECT * FROM local_city ORDER BY position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized from the cursor's row count. An empty table gives an empty list, not
      // null, and rows keep the position order of the SQL.
      final List<LocalCityEntity> _result = new ArrayList<LocalCityEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalCityEntity _item;
        _item = __entityLocalCityEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads one local_city row; the columns are looked up by name, so SELECT * in any column order works.
   */
  private LocalCityEntity __entityLocalCityEntity(final Cursor _cursor) {
    // getColumnIndexOrThrow throws if a column is absent from the cursor; the indexes are looked
    // up again for each row read.
    final int _cursorIndexOfAdCode = CursorUtil.getColumnIndexOrThrow(_cursor, "adCode");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
    final int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "district");
    final int _cursorIndexOfCoordinate = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinate");
    final int _cursorIndexOfSkycon = CursorUtil.getColumnIndexOrThrow(_cursor, "skycon");
    final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "min");
    final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "max");
    final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
    final long _tmpAdCode;
    // adCode and the four int columns are read without a NULL check; the four string columns
    // become null when the column holds NULL.
    _tmpAdCode = _cursor.getLong(_cursorIndexOfAdCode);
    final String _tmpName;
    if (_cursor.isNull(_cursorIndexOfName)) {
      _tmpName = null;
    } else {
      _tmpName = _cursor.getString(_cursorIndexOfName);
    }
    final String _tmpFullName;
    if (_cursor.isNull(_cursorIndexOfFullName)) {
      _tmpFullName = null;
    } else {
      _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
    }
    final String _tmpDistrict;
    if (_cursor.isNull(_cursorIndexOfDistrict)) {
      _tmpDistrict = null;
    } else {
      _tmpDistrict = _cursor.getString(_cursorIndexOfDistrict);
    }
    final String _tmpCoordinate;
    if (_cursor.isNull(_cursorIndexOfCoordinate)) {
      _tmpCoordinate = null;
    } else {
      _tmpCoordinate = _cursor.getString(_cursorIndexOfCoordinate);
    }
    final int _tmpSkycon;
    _tmpSkycon = _cursor.getInt(_cursorIndexOfSkycon);
    final int _tmpMin;
    _tmpMin = _cursor.getInt(_cursorIndexOfMin);
    final int _tmpMax;
    _tmpMax = _cursor.getInt(_cursorIndexOfMax);
    final int _tmpPosition;
    _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
    // The constructor argument order matches LocalCityEntity's declared properties: adCode, name,
    // fullName, district, coordinate, skycon, min, max, position.
    return new LocalCityEntity(_tmpAdCode,_tmpName,_tmpFullName,_tmpDistrict,_tmpCoordinate,_tmpSkycon,_tmpMin,_tmpMax,_tmpPosition);
  }

  // No type converters are needed, since every column maps to a long, int or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

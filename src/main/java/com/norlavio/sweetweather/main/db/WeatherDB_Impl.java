/*
 * Opens the weather database at schema version 2 with a single `local_city` table. It gives
 * `RoomOpenHelper` the steps to create, drop and check that table, and passes each lifecycle event
 * on to any registered callbacks. It also builds the invalidation tracker that watches
 * `local_city` and empties the table in `clearAllTables`. It creates one shared `LocalCityDao` on
 * first request. `onOpen` stores the opened database and starts the invalidation tracker before
 * user callbacks run, so callbacks see a database that is fully set up.
 */
package com.norlavio.sweetweather.main.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class WeatherDB_Impl extends WeatherDB {
  /**
   * Read without a lock in `localCityDao`; `volatile` lets a thread that skips the lock see an
   * instance that is fully built.
   */
  private volatile LocalCityDao localCityDaoInstance;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate version 2 is compared with the version on disk. The first trailing string must
    // equal the value `createAllTables` writes into `room_master_table`, because Room compares the
    // two when the database opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // `adCode` is the primary key, so each city code appears in only one row. `full_name` and
        // `district` are the only nullable columns, and `onValidateSchema` must mirror this
        // exactly.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `local_city` (`adCode` INTEGER NOT NULL, `name` TEXT NOT NULL, `full_name` TEXT, `district` TEXT, `coordinate` TEXT NOT NULL, `skycon` INTEGER NOT NULL, `min` INTEGER NOT NULL, `max` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`adCode`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // A fixed id of 42 with INSERT OR REPLACE keeps a single row, which is overwritten rather
        // than duplicated each time the tables are created.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9838f07c524d4f6976b0a7d86796d949')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `local_city`");
        // `mCallbacks` is null when no callbacks were registered. Otherwise each callback is told
        // after the table is gone, in the order it was registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the tracker starts, so the tracker and the callbacks
        // that follow work on this connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of `local_city`. In each Column the third argument is not-null and the
        // fourth is the primary-key position: 1 for `adCode`, 0 for the rest. It has no foreign
        // keys or indices.
        final HashMap<String, TableInfo.Column> _columnsLocalCity = new HashMap<String, TableInfo.Column>(9);
        _columnsLocalCity.put("adCode", new TableInfo.Column("adCode", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCity.put("full_name", new TableInfo.Column("full_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCity.put("district", new TableInfo.Column("district", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCity.put("coordinate", new TableInfo.Column("coordinate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCity.put("skycon", new TableInfo.Column("skycon", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCity.put("min", new TableInfo.Column("min", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCity.put("max", new TableInfo.Column("max", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCity.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalCity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalCity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalCity = new TableInfo("local_city", _columnsLocalCity, _foreignKeysLocalCity, _indicesLocalCity);
        // Reads the real table from disk. Any difference in a column's type, nullability or key
        // position makes validation fail, and the message shows the expected table next to the one
        // found.
        final TableInfo _existingLocalCity = TableInfo.read(_db, "local_city");
        if (!_infoLocalCity.equals(_existingLocalCity)) {
          return new RoomOpenHelper.ValidationResult(false, "local_city(com.norlavio.sweetweather.main.db.LocalCityEntity).\n"
                  + " Expected:\n" + _infoLocalCity + "\n"
                  + " Found:\n" + _existingLocalCity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9838f07c524d4f6976b0a7d86796d949", "f6568df78f4e2e58097a9de0a8c74274");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The shadow-table and view maps are empty, so the tracker only reports changes to
    // `local_city`.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "local_city");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the delete, checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a transaction. `finally` ends the transaction even if the delete
      // throws, and it is only committed when `setTransactionSuccessful` was reached.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `local_city`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL checkpoint moves logged pages into the main file first. VACUUM then shrinks the
      // file, but only when no outer transaction is open, because SQLite refuses VACUUM inside a
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LocalCityDao localCityDao() {
    // Double-checked locking. The common path returns without locking, and the second check under
    // the lock stops two threads racing here from each creating a DAO.
    if (localCityDaoInstance != null) {
      return localCityDaoInstance;
    } else {
      synchronized(this) {
        if(localCityDaoInstance == null) {
          localCityDaoInstance = new LocalCityDao_Impl(this);
        }
        return localCityDaoInstance;
      }
    }
  }
}

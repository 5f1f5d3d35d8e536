/*
 * Room's concrete database: createOpenHelper supplies the SQL that creates, drops and validates
 * both tables, then hands a callback to the configured SQLite helper factory. On open, the
 * callback records the connection and starts the invalidation tracker, which watches the same two
 * tables. The two DAOs are created lazily, once per database object, and both receive this
 * instance, so their transactions run on this database's single open helper. clearAllTables
 * empties both tables inside one transaction and then compacts the file.
 */
package com.telbevik.lsez.common.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.telbevik.lsez.common.db.dao.LogDao;
import com.telbevik.lsez.common.db.dao.LogDao_Impl;
import com.telbevik.lsez.common.db.dao.PrintTemplateDao;
import com.telbevik.lsez.common.db.dao.PrintTemplateDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class SpruceDatabase_Impl extends SpruceDatabase {
  /**
   * Volatile, so the unlocked fast path in the getter never sees a half-built DAO.
   */
  private volatile PrintTemplateDao _printTemplateDao;

  private volatile LogDao _logDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 passed here must match the version in the @Database annotation. The first hash string
    // is written to room_master_table and checked on every open, so a schema that differs from
    // this code is detected instead of being used.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The type, version and layouts columns hold the flattened fields of a TemplateBean, as
        // the DAO's bind and read code show. The id column autoincrements.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PrintTemplater` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `storeId` TEXT, `type` INTEGER, `version` INTEGER, `layouts` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PushData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT, `date` TEXT, `storeId` TEXT)");
        // This row stores the same identity hash that is passed to RoomOpenHelper below. The two
        // strings must stay identical, or opening the database fails the identity check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"24137ffa9a1af77b3613a2d984097d90\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped, so the master table and its hash row stay in
        // place and are replaced when the tables are created again.
        _db.execSQL("DROP TABLE IF EXISTS `PrintTemplater`");
        _db.execSQL("DROP TABLE IF EXISTS `PushData`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Callbacks that were registered on the builder run after the tables exist. The null check
        // lets the database work when none were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the invalidation tracker starts, so the tracker and any
        // open callbacks can use it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The expected shape of each table is built by hand and compared with what TableInfo.read
        // finds on disk. For example, if a migration dropped the layouts column, equals fails and
        // the exception prints both shapes. In each Column, the boolean is NOT NULL and the number
        // is the column's position in the primary key (1 for id, 0 when the column is not part of
        // the key).
        final HashMap<String, TableInfo.Column> _columnsPrintTemplater = new HashMap<String, TableInfo.Column>(5);
        _columnsPrintTemplater.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPrintTemplater.put("storeId", new TableInfo.Column("storeId", "TEXT", false, 0));
        _columnsPrintTemplater.put("type", new TableInfo.Column("type", "INTEGER", false, 0));
        _columnsPrintTemplater.put("version", new TableInfo.Column("version", "INTEGER", false, 0));
        _columnsPrintTemplater.put("layouts", new TableInfo.Column("layouts", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrintTemplater = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrintTemplater = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrintTemplater = new TableInfo("PrintTemplater", _columnsPrintTemplater, _foreignKeysPrintTemplater, _indicesPrintTemplater);
        // The comparison covers columns, foreign keys and indices, and both tables expect empty
        // sets for the last two.
        final TableInfo _existingPrintTemplater = TableInfo.read(_db, "PrintTemplater");
        if (! _infoPrintTemplater.equals(_existingPrintTemplater)) {
          throw new IllegalStateException("Migration didn't properly handle PrintTemplater(com.telbevik.lsez.common.db.table.PrintTemplater).\n"
                  + " Expected:\n" + _infoPrintTemplater + "\n"
                  + " Found:\n" + _existingPrintTemplater);
        }
        final HashMap<String, TableInfo.Column> _columnsPushData = new HashMap<String, TableInfo.Column>(4);
        _columnsPushData.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPushData.put("data", new TableInfo.Column("data", "TEXT", false, 0));
        _columnsPushData.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsPushData.put("storeId", new TableInfo.Column("storeId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPushData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPushData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPushData = new TableInfo("PushData", _columnsPushData, _foreignKeysPushData, _indicesPushData);
        final TableInfo _existingPushData = TableInfo.read(_db, "PushData");
        if (! _infoPushData.equals(_existingPushData)) {
          throw new IllegalStateException("Migration didn't properly handle PushData(com.telbevik.lsez.common.db.table.PushData).\n"
                  + " Expected:\n" + _infoPushData + "\n"
                  + " Found:\n" + _existingPushData);
        }
      }
    }, "24137ffa9a1af77b3613a2d984097d90", "39f569ce0e786a5eea741b96fce210f1");
    // The file name and the helper factory both come from the configuration that the builder
    // produced, so the helper opens spruce.db with the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only these two tables are tracked, so observers hear about writes to them and no others.
    return new InvalidationTracker(this, "PrintTemplater","PushData");
  }

  @Override
  public void clearAllTables() {
    // This check throws on the main thread unless main-thread queries were allowed, and the
    // builder in SpruceDatabase allows them.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so a failure leaves both tables unchanged.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `PrintTemplater`");
      _db.execSQL("DELETE FROM `PushData`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction has ended so write-ahead log content can reach
      // the main file. VACUUM runs only outside a transaction because SQLite refuses it inside
      // one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PrintTemplateDao getTemplateDao() {
    // Double-checked creation: the fast path reads the volatile field without locking, and the
    // locked recheck makes sure only one DAO is built.
    if (_printTemplateDao != null) {
      return _printTemplateDao;
    } else {
      synchronized(this) {
        if(_printTemplateDao == null) {
          _printTemplateDao = new PrintTemplateDao_Impl(this);
        }
        return _printTemplateDao;
      }
    }
  }

  @Override
  public LogDao getLogDao() {
    // Uses the same double-checked pattern as getTemplateDao, locking on this database object.
    if (_logDao != null) {
      return _logDao;
    } else {
      synchronized(this) {
        if(_logDao == null) {
          _logDao = new LogDao_Impl(this);
        }
        return _logDao;
      }
    }
  }
}

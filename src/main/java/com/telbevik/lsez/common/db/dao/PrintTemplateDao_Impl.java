package com.telbevik.lsez.common.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.telbevik.lsez.common.db.table.PrintTemplater;
import com.telbevik.lsez.mine.bean.PrintTemplateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs PrintTemplater SQL on the given database: an insertion adapter for batches, a shared
 * prepared statement for deletes by store, and a cursor mapping for reads. insertTemplate opens an
 * outer transaction around the superclass logic. The nested transactions in deleteAll and
 * insertAll join that outer one, so a failure in either rolls back the whole replacement.
 */
public class PrintTemplateDao_Impl extends PrintTemplateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPrintTemplater;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PrintTemplateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrintTemplater = new EntityInsertionAdapter<PrintTemplater>(__db) {
      @Override
      public String createQuery() {
        // nullif maps an id of 0 to NULL so new rows get autoincrement ids. A nonzero duplicate id
        // makes OR ABORT fail the batch.
        return "INSERT OR ABORT INTO `PrintTemplater`(`id`,`storeId`,`type`,`version`,`layouts`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PrintTemplater value) {
        stmt.bindLong(1, value.id);
        if (value.storeId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.storeId);
        }
        // A null templater is stored as three NULL columns. getAll turns a row whose three columns
        // are all NULL back into a null templater.
        final PrintTemplateBean.TemplateBean _tmpTemplater = value.templater;
        if (_tmpTemplater != null) {
          stmt.bindLong(3, _tmpTemplater.getType());
          stmt.bindLong(4, _tmpTemplater.getVersion());
          if (_tmpTemplater.getLayouts() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpTemplater.getLayouts());
          }
        } else {
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
        }
      }
    };
    // The statement is compiled once and reused through acquire and release, and only one
    // argument, the store id, is bound.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from PrintTemplater where storeId=?";
        return _query;
      }
    };
  }

  @Override
  void insertAll(List<PrintTemplater> templaters) {
    __db.beginTransaction();
    try {
      // The whole list is inserted inside one transaction, so one failing row leaves none of the
      // rows from that call.
      __insertionAdapterOfPrintTemplater.insert(templaters);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTemplate(List<PrintTemplateBean.TemplateBean> templaters) {
    // Overrides the transactional superclass method so that the delete and the insert run inside
    // this single transaction.
    __db.beginTransaction();
    try {
      super.insertTemplate(templaters);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(String storeId) {
    // The statement is released in the finally block so it can be reused even after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Binding NULL makes storeId=? match no rows, so a null id deletes nothing.
      if (storeId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, storeId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  List<PrintTemplater> getAll(String storeId) {
    final String _sql = "select * from PrintTemplater where storeId=?";
    // Takes a pooled query with one argument slot, and the finally block returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (storeId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, storeId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indices are looked up by name once, before the loop. A missing column throws here,
      // before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfStoreId = _cursor.getColumnIndexOrThrow("storeId");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
      final int _cursorIndexOfLayouts = _cursor.getColumnIndexOrThrow("layouts");
      // The list is sized from the row count to avoid growing it while rows are added.
      final List<PrintTemplater> _result = new ArrayList<PrintTemplater>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PrintTemplater _item;
        final PrintTemplateBean.TemplateBean _tmpTemplater;
        // A bean is built when at least one of type, version or layouts is non-null. A row with
        // all three NULL gets a null templater, which mirrors how bind writes a null templater.
        if (!((_cursor.isNull(_cursorIndexOfType)) && (_cursor.isNull(_cursorIndexOfVersion)) && (_cursor.isNull(_cursorIndexOfLayouts)))) {
          _tmpTemplater = new PrintTemplateBean.TemplateBean();
          _tmpTemplater.setType(_cursor.getInt(_cursorIndexOfType));
          _tmpTemplater.setVersion(_cursor.getInt(_cursorIndexOfVersion));
          _tmpTemplater.setLayouts(_cursor.getString(_cursorIndexOfLayouts));
        }  else  {
          _tmpTemplater = null;
        }
        _item = new PrintTemplater();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.storeId = _cursor.getString(_cursorIndexOfStoreId);
        _item.templater = _tmpTemplater;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released whether the mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }
}

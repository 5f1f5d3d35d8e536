/*
 * Writes PushData entities to the database through one insertion adapter that is built in the
 * constructor, with each insert wrapped in its own transaction.
 */
package com.telbevik.lsez.common.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

import com.telbevik.lsez.common.db.table.PushData;

public class LogDao_Impl extends LogDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPushData;

  public LogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPushData = new EntityInsertionAdapter<PushData>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns the next autoincrement value. A new
        // PushData with id 0 gets a fresh id, while a nonzero id that already exists makes OR
        // ABORT fail the insert.
        return "INSERT OR ABORT INTO `PushData`(`id`,`data`,`date`,`storeId`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PushData value) {
        // The bind positions 1 to 4 follow the column order in the INSERT text. Any null string
        // field is stored as SQL NULL.
        stmt.bindLong(1, value.id);
        if (value.data == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.data);
        }
        if (value.date == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.date);
        }
        if (value.storeId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.storeId);
        }
      }
    };
  }

  @Override
  public void insert(PushData data) {
    // If the adapter throws, setTransactionSuccessful is never reached, so endTransaction rolls
    // the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPushData.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}

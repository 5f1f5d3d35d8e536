/*
 * Declares the single write path for PushData rows.
 */
package com.telbevik.lsez.common.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;

import com.telbevik.lsez.common.db.table.PushData;

@Dao
public abstract class LogDao {

    @Insert
    public abstract void insert(PushData data);
}

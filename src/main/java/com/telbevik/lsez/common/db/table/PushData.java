package com.telbevik.lsez.common.db.table;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity
public class PushData {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String storeId;
    public String data;
    public String date;
}

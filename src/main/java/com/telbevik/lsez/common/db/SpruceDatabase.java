/*
 * Keeps one database, spruce.db at schema version 3, over the PrintTemplater and PushData tables.
 * getInstance builds it lazily from the application context, and the abstract DAO getters give
 * callers their only access to the tables.
 */
package com.telbevik.lsez.common.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;

import com.telbevik.lsez.app.BaseApplication;
import com.telbevik.lsez.common.db.dao.LogDao;
import com.telbevik.lsez.common.db.dao.PrintTemplateDao;
import com.telbevik.lsez.common.db.table.PrintTemplater;
import com.telbevik.lsez.common.db.table.PushData;

@Database(entities = {PrintTemplater.class, PushData.class}, version = 3)
public abstract class SpruceDatabase extends RoomDatabase {

    // Volatile, so a thread that skips the lock still sees a fully built instance.
    private static volatile SpruceDatabase INSTANCE;
    private static final Object            sLock = new Object();

    public static SpruceDatabase getInstance() {
        if (INSTANCE == null) {
            synchronized (sLock) {
                if (INSTANCE == null) {
                    // The second null check inside the lock stops two racing threads from each
                    // building a database. The destructive fallback drops and recreates the
                    // tables, and loses their rows, when the stored version differs and no
                    // migration is supplied.
                    INSTANCE = Room.databaseBuilder(BaseApplication.getInstance().getApplicationContext(),
                                                    SpruceDatabase.class, "spruce.db")
                                    .fallbackToDestructiveMigration()
                                    .allowMainThreadQueries()
                                    .build();
                }
            }
        }
        return INSTANCE;
    }

    public abstract PrintTemplateDao getTemplateDao();

    public abstract LogDao getLogDao();
}

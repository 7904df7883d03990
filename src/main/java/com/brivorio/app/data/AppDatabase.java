package com.brivorio.app.data;

import androidx.room.RoomDatabase;

/**
 * Room database. Its only data access point is getShareDao.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract ShareDao getShareDao();
}

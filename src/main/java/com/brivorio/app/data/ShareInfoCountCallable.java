/*
 * Runs a prepared count query through the DAO's database and returns the first column of the first
 * row as an Integer, or 0 when the cursor has no rows. The statement is released only in finalize,
 * so one instance can be called again and again while it is reachable, as LiveData re-queries do.
 */
package com.brivorio.app.data;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class ShareInfoCountCallable implements Callable<Integer> {
    public final RoomSQLiteQuery statement;
    public final ShareInfoDaoImpl dao;

    public ShareInfoCountCallable(ShareInfoDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final void finalize() {
        statement.release();
    }

    @Override
    public Integer call() {
        final Cursor _cursor = dao.__db.query(statement, null);
        try {
            final Integer _result;
            // An empty result, such as no row matching, yields 0 rather than null.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}

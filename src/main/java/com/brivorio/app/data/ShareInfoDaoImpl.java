/*
 * Implements ShareInfo storage on a Room database. insertAll and getById run their work through
 * CoroutinesRoom with the caller's Continuation. getAll and delete run synchronously and must be
 * called off the main thread. The two observe methods return LiveData that re-query whenever the
 * ShareInfo table is invalidated. Inserts and deletes go through adapter objects that hold the SQL
 * and the binding, while reads map cursor rows to ShareInfo by column name. All of them use the
 * single __db given to the constructor, which ShareInfoCountCallable also reads.
 */
package com.brivorio.app.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class ShareInfoDaoImpl implements ShareDao {
    /**
     * Shared database handle; ShareInfoCountCallable queries through it directly, so it stays
     * public.
     */
    public final RoomDatabase __db;
    /**
     * Built once per DAO so the adapter's INSERT statement can be acquired and reused across
     * insertAll calls.
     */
    public final ShareInfoInsertAdapter __insertAdapterOfShareInfo;
    public final ShareInfoDeleteAdapter __deleteAdapterOfShareInfo;

    /**
     * Both adapters are created against the same database as the queries below.
     */
    public ShareInfoDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfShareInfo = new ShareInfoInsertAdapter(__db);
        this.__deleteAdapterOfShareInfo = new ShareInfoDeleteAdapter(__db);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    /**
     * Writes all entities in one transaction. The statement is acquired once, rebound and executed
     * for each entity, and released in finally. setTransactionSuccessful is reached only if every
     * insert returns normally, so one failing row makes endTransaction roll back all of them. An
     * empty array commits an empty transaction. The true flag asks CoroutinesRoom to run the
     * callable as a transaction.
     */
    @Override
    public Object insertAll(ShareInfo[] shareInfos, Continuation<? super Unit> continuation) throws Exception {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    final SupportSQLiteStatement _stmt = __insertAdapterOfShareInfo.acquire();
                    try {
                        for (ShareInfo shareInfo : shareInfos) {
                            __insertAdapterOfShareInfo.bind(_stmt, shareInfo);
                            _stmt.executeInsert();
                        }
                    } finally {
                        // Releasing in finally returns the statement to the adapter even when an
                        // insert throws, before the transaction ends.
                        __insertAdapterOfShareInfo.release(_stmt);
                    }
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Binds id as the rowid and runs the lookup through CoroutinesRoom with a CancellationSignal,
     * so cancelling the coroutine can abort the query. The statement is released in the callable's
     * finally, so this query object serves exactly one call. The result is the first matching row,
     * or null when no row has that rowid.
     */
    @Override
    public Object getById(int id, Continuation<? super ShareInfo> continuation) {
        // The second argument is the number of bind placeholders, here the single rowid.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ShareInfo WHERE rowid = ?", 1);
        _statement.bindLong(1, id);

        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal,
                new Callable<ShareInfo>() {
                    @Override
                    public ShareInfo call() {
                        final Cursor _cursor = __db.query(_statement, _cancellationSignal);
                        try {
                            // Indexes are looked up by column name, so the table's column order
                            // does not matter, but a missing column throws instead of yielding
                            // wrong data.
                            final int _cursorIndexOfRowid = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                            final int _cursorIndexOfTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "txt");
                            final int _cursorIndexOfToQQ = CursorUtil.getColumnIndexOrThrow(_cursor, "toQQ");
                            final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
                            final int _cursorIndexOfIsStar = CursorUtil.getColumnIndexOrThrow(_cursor, "isStar");
                            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                            final int _cursorIndexOfLastShareTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastShareTime");
                            final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
                            final ShareInfo _result;
                            if (_cursor.moveToFirst()) {
                                final Integer _tmpRowid;
                                // rowid and the two text columns keep SQL NULL as Java null; the
                                // boolean and long columns are read without a null check.
                                if (_cursor.isNull(_cursorIndexOfRowid)) {
                                    _tmpRowid = null;
                                } else {
                                    _tmpRowid = _cursor.getInt(_cursorIndexOfRowid);
                                }
                                final String _tmpTxt;
                                if (_cursor.isNull(_cursorIndexOfTxt)) {
                                    _tmpTxt = null;
                                } else {
                                    _tmpTxt = _cursor.getString(_cursorIndexOfTxt);
                                }
                                final boolean _tmpToQQ;
                                final int _tmp;
                                _tmp = _cursor.getInt(_cursorIndexOfToQQ);
                                // Booleans are stored as integers, and any nonzero value reads as
                                // true: 1 or 2 gives true, 0 gives false.
                                _tmpToQQ = _tmp != 0;
                                final String _tmpImages;
                                if (_cursor.isNull(_cursorIndexOfImages)) {
                                    _tmpImages = null;
                                } else {
                                    _tmpImages = _cursor.getString(_cursorIndexOfImages);
                                }
                                final boolean _tmpIsStar;
                                final int _tmp_1;
                                _tmp_1 = _cursor.getInt(_cursorIndexOfIsStar);
                                _tmpIsStar = _tmp_1 != 0;
                                final long _tmpCreateTime;
                                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                                final long _tmpLastShareTime;
                                _tmpLastShareTime = _cursor.getLong(_cursorIndexOfLastShareTime);
                                final boolean _tmpIsCheck;
                                final int _tmp_2;
                                _tmp_2 = _cursor.getInt(_cursorIndexOfIsCheck);
                                _tmpIsCheck = _tmp_2 != 0;
                                // Values are passed by position, in the same order as the columns
                                // read above.
                                _result = new ShareInfo(_tmpRowid,_tmpTxt,_tmpToQQ,_tmpImages,_tmpIsStar,_tmpCreateTime,_tmpLastShareTime,_tmpIsCheck);
                            } else {
                                _result = null;
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                            _statement.release();
                        }
                    }
                }, continuation);
    }

    /**
     * Runs synchronously, and assertNotMainThread throws if it is called on the main thread.
     * Starred rows come first, then the newest createTime within each group. For example, a
     * starred row created at 100 precedes an unstarred one created at 200. An empty table yields
     * an empty list, never null.
     */
    @Override
    public List<ShareInfo> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ShareInfo ORDER BY isStar DESC, createTime DESC", 0);
        __db.assertNotMainThread();
        final Cursor _cursor = __db.query(_statement, null);
        try {
            final int _cursorIndexOfRowid = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
            final int _cursorIndexOfTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "txt");
            final int _cursorIndexOfToQQ = CursorUtil.getColumnIndexOrThrow(_cursor, "toQQ");
            final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
            final int _cursorIndexOfIsStar = CursorUtil.getColumnIndexOrThrow(_cursor, "isStar");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfLastShareTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastShareTime");
            final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
            // Presized with getCount; moveToNext starts before the first row, so the loop visits
            // each row exactly once.
            final List<ShareInfo> _result = new ArrayList<ShareInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ShareInfo _item;
                final Integer _tmpRowid;
                if (_cursor.isNull(_cursorIndexOfRowid)) {
                    _tmpRowid = null;
                } else {
                    _tmpRowid = _cursor.getInt(_cursorIndexOfRowid);
                }
                final String _tmpTxt;
                if (_cursor.isNull(_cursorIndexOfTxt)) {
                    _tmpTxt = null;
                } else {
                    _tmpTxt = _cursor.getString(_cursorIndexOfTxt);
                }
                final boolean _tmpToQQ;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfToQQ);
                _tmpToQQ = _tmp != 0;
                final String _tmpImages;
                if (_cursor.isNull(_cursorIndexOfImages)) {
                    _tmpImages = null;
                } else {
                    _tmpImages = _cursor.getString(_cursorIndexOfImages);
                }
                final boolean _tmpIsStar;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsStar);
                _tmpIsStar = _tmp_1 != 0;
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final long _tmpLastShareTime;
                _tmpLastShareTime = _cursor.getLong(_cursorIndexOfLastShareTime);
                final boolean _tmpIsCheck;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsCheck);
                _tmpIsCheck = _tmp_2 != 0;
                _item = new ShareInfo(_tmpRowid,_tmpTxt,_tmpToQQ,_tmpImages,_tmpIsStar,_tmpCreateTime,_tmpLastShareTime,_tmpIsCheck);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor and the pooled statement are both released in finally, even if mapping a
            // row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes each entity by its rowid inside one transaction and rolls all of them back if any
     * delete throws. An entity with a null id binds NULL, which matches no row, so it removes
     * nothing. Calling with no arguments commits an empty transaction.
     */
    @Override
    public void delete(ShareInfo... shareInfos) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            final SupportSQLiteStatement _stmt = __deleteAdapterOfShareInfo.acquire();
            try {
                for (ShareInfo shareInfo : shareInfos) {
                    __deleteAdapterOfShareInfo.bind(_stmt, shareInfo);
                    _stmt.executeUpdateDelete();
                }
            } finally {
                __deleteAdapterOfShareInfo.release(_stmt);
            }
            // Reached only when every delete returns normally, so endTransaction commits instead
            // of rolling back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Counts rows whose isCheck is stored as 0, that is false. The LiveData re-runs
     * ShareInfoCountCallable each time Room reports a change to ShareInfo, so the bound statement
     * must outlive this method; the callable releases it in finalize.
     */
    @Override
    public LiveData<Integer> observeUncheckedCount() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ShareInfo WHERE isCheck = ?", 1);
        _statement.bindLong(1, 0);
        return __db.getInvalidationTracker().createLiveData(new String[] { "ShareInfo" }, false, new ShareInfoCountCallable(this, _statement));
    }

    /**
     * Returns LiveData that re-reads the row with this rowid whenever ShareInfo is invalidated,
     * and yields null while no such row exists.
     */
    @Override
    public LiveData<ShareInfo> observeById(final int id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ShareInfo WHERE rowid = ?", 1);
        _statement.bindLong(1, id);
        return __db.getInvalidationTracker().createLiveData(new String[] { "ShareInfo" }, false, new Callable<ShareInfo>() {
            @Override
            public ShareInfo call() {
                final Cursor _cursor = __db.query(_statement, null);
                try {
                    final int _cursorIndexOfRowid = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
                    final int _cursorIndexOfTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "txt");
                    final int _cursorIndexOfToQQ = CursorUtil.getColumnIndexOrThrow(_cursor, "toQQ");
                    final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
                    final int _cursorIndexOfIsStar = CursorUtil.getColumnIndexOrThrow(_cursor, "isStar");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                    final int _cursorIndexOfLastShareTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastShareTime");
                    final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
                    final ShareInfo _result;
                    if (_cursor.moveToFirst()) {
                        final Integer _tmpRowid;
                        if (_cursor.isNull(_cursorIndexOfRowid)) {
                            _tmpRowid = null;
                        } else {
                            _tmpRowid = _cursor.getInt(_cursorIndexOfRowid);
                        }
                        final String _tmpTxt;
                        if (_cursor.isNull(_cursorIndexOfTxt)) {
                            _tmpTxt = null;
                        } else {
                            _tmpTxt = _cursor.getString(_cursorIndexOfTxt);
                        }
                        final boolean _tmpToQQ;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfToQQ);
                        _tmpToQQ = _tmp != 0;
                        final String _tmpImages;
                        if (_cursor.isNull(_cursorIndexOfImages)) {
                            _tmpImages = null;
                        } else {
                            _tmpImages = _cursor.getString(_cursorIndexOfImages);
                        }
                        final boolean _tmpIsStar;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsStar);
                        _tmpIsStar = _tmp_1 != 0;
                        final long _tmpCreateTime;
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        final long _tmpLastShareTime;
                        _tmpLastShareTime = _cursor.getLong(_cursorIndexOfLastShareTime);
                        final boolean _tmpIsCheck;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCheck);
                        _tmpIsCheck = _tmp_2 != 0;
                        _result = new ShareInfo(_tmpRowid,_tmpTxt,_tmpToQQ,_tmpImages,_tmpIsStar,_tmpCreateTime,_tmpLastShareTime,_tmpIsCheck);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here, because the same statement is run again on
                    // the next invalidation.
                    _cursor.close();
                }
            }

            // The query is released once this callable is garbage collected.
            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }
}

/*
 * Supplies the INSERT OR REPLACE statement for ShareInfo and binds an entity's eight fields to its
 * placeholders. The DAO's insertAll acquires the statement once and calls bind before each
 * executeInsert. Because of OR REPLACE, an entity whose id equals an existing rowid overwrites
 * that row instead of failing.
 */
package com.brivorio.app.data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ShareInfoInsertAdapter extends EntityInsertionAdapter<ShareInfo> {
    public ShareInfoInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `ShareInfo` (`rowid`,`txt`,`toQQ`,`images`,`isStar`,`createTime`,`lastShareTime`,`isCheck`) VALUES (?,?,?,?,?,?,?,?)";
    }

    /**
     * Placeholder indexes 1 to 8 must follow the column order in createQuery(). A null id binds NULL, so
     * SQLite assigns a new rowid.
     */
    public final void bind(SupportSQLiteStatement statement, ShareInfo entity) {
        if (entity.id == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, entity.id);
        }
        if (entity.txt == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.txt);
        }
        final int _tmp;
        // Booleans are written as 1 or 0, and the DAO reads any nonzero value back as true, so
        // both values round-trip.
        _tmp = entity.toQQ ? 1 : 0;
        statement.bindLong(3, _tmp);
        if (entity.images == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.images);
        }
        final int _tmp_1;
        _tmp_1 = entity.isStar ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        // Both times are bound as raw longs with no conversion, and the DAO reads them back the
        // same way.
        statement.bindLong(6, entity.createTime);
        statement.bindLong(7, entity.lastShareTime);
        final int _tmp_2;
        _tmp_2 = entity.isCheck ? 1 : 0;
        statement.bindLong(8, _tmp_2);
    }
}

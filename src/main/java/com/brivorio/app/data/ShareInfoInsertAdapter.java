package com.brivorio.app.data;

import androidx.room.RoomDatabase;

/**
 * Binds a ShareInfo into an INSERT OR REPLACE. A row whose rowid already exists is replaced
 * instead of failing.
 */
public final class ShareInfoInsertAdapter extends androidx.room.e_2 {
    public ShareInfoInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `ShareInfo` (`rowid`,`txt`,`toQQ`,`images`,`isStar`,`createTime`,`lastShareTime`,`isCheck`) VALUES (?,?,?,?,?,?,?,?)";
    }

    /**
     * Placeholder indexes 1 to 8 must follow the column order in c(). A null id binds NULL, so
     * SQLite assigns a new rowid.
     */
    public final void e(i1.f_2 statement, Object o) {
        ShareInfo entity = (ShareInfo) o;
        if (entity.id == null) {
            statement.U(1);
        } else {
            statement.F(1, entity.id);
        }
        if (entity.txt == null) {
            statement.U(2);
        } else {
            statement.E(2, entity.txt);
        }
        final int _tmp;
        _tmp = entity.toQQ ? 1 : 0;
        statement.F(3, _tmp);
        if (entity.images == null) {
            statement.U(4);
        } else {
            statement.E(4, entity.images);
        }
        final int _tmp_1;
        _tmp_1 = entity.isStar ? 1 : 0;
        statement.F(5, _tmp_1);
        statement.F(6, entity.createTime);
        statement.F(7, entity.lastShareTime);
        final int _tmp_2;
        _tmp_2 = entity.isCheck ? 1 : 0;
        statement.F(8, _tmp_2);
    }
}

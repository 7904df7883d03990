package com.brivorio.app.data;

import androidx.room.RoomDatabase;

/**
 * Deletes by rowid only.
 */
public final class ShareInfoDeleteAdapter extends androidx.room.e_2 {
    public ShareInfoDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String c() {
        return "DELETE FROM `ShareInfo` WHERE `rowid` = ?";
    }

    public final void e(i1.f_2 statement, Object o) {
        ShareInfo entity = (ShareInfo) o;
        if (entity.id == null) {
            statement.U(1);
        } else {
            statement.F(1, entity.id);
        }
    }
}

/*
 * Supplies the statement that deletes one ShareInfo row by rowid. The DAO's delete acquires it
 * once and calls bind before each execution. A null id binds NULL, and rowid = NULL matches no
 * row, so such an entity deletes nothing.
 */
package com.brivorio.app.data;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ShareInfoDeleteAdapter extends EntityDeletionOrUpdateAdapter<ShareInfo> {
    public ShareInfoDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `ShareInfo` WHERE `rowid` = ?";
    }

    public final void bind(SupportSQLiteStatement statement, ShareInfo entity) {
        if (entity.id == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, entity.id);
        }
    }
}

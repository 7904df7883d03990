package com.brivorio.app.data;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

//版本迁移（如果有需要）
public final class AddIsCheckMigration extends Migration {

    public AddIsCheckMigration() {
        super(1, 2);
    }


    @Override
    public void migrate(SupportSQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        // Adds isCheck only when startVersion is below 2. DEFAULT 0 gives existing rows a value
        // for the NOT NULL column.
        if (startVersion < 2) {
            database.execSQL(
                    "ALTER TABLE ShareInfo ADD COLUMN isCheck INTEGER NOT NULL DEFAULT 0");
        }
    }
}

package com.brivorio.app.data;

import kotlinx.coroutines.c0_2;

//版本迁移（如果有需要）
public final class AddIsCheckMigration extends g1.b_2 {


    @Override
    public void a(i1.b_2 database) {
        c0_2.j(database, "database");
        // Adds isCheck only when a is below 2. DEFAULT 0 gives existing rows a value for the NOT
        // NULL column.
        if (a < 2) {
            ((j1.a_2) database).B(
                    "ALTER TABLE ShareInfo ADD COLUMN isCheck INTEGER NOT NULL DEFAULT 0");
        }
    }
}

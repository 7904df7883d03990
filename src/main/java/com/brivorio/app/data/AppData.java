package com.brivorio.app.data;

import androidx.room.Room;

import com.calranor.kutils.logHelper.Logger;
import com.calranor.kutils.tools.KContext;
import com.calranor.kutils.tools.PreferenceUtil;

import org.json.JSONObject;

/**
 * The app's single signed-in user and database.
 */
public final class AppData {
    private static User user;
    private static AppDatabase database;

    /**
     * The signed-in user, read once from what User.save() wrote; a blank user when nothing was
     * saved or the entry can't be read.
     */
    public static synchronized User user() {
        if (user == null) {
            user = new User();
            String saved = PreferenceUtil.getSharedPreferences().getString("Key.userKey", null);
            if (saved != null) {
                try {
                    JSONObject json = new JSONObject(saved);
                    user.phone = json.optString("phone");
                    user.token = json.optString("token");
                    user.setInfo(json.optString("info"));
                    user.setVersionCode(json.optInt("versionCode", user.getVersionCode()));
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        }
        return user;
    }

    public static synchronized AppDatabase database() {
        if (database == null) {
            database = Room.databaseBuilder(KContext.app, AppDatabase.class, "share_info.db")
                    .addMigrations(new AddIsCheckMigration())
                    .build();
        }
        return database;
    }
}

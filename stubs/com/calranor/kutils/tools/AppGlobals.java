package com.calranor.kutils.tools;

import android.app.Application;

/**
 * Stand-in for the kutils library (not served): the application and its stored ints.
 */
public final class AppGlobals {
    public static Application getApplication() {
        return KContext.app;
    }

    public static int getInt(String key) {
        return PreferenceUtil.getSharedPreferences().getInt(key, 0);
    }
}

package com.calranor.kutils.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the kutils library (not served): the app's one preferences file.
 */
public final class PreferenceUtil {
    public static SharedPreferences getSharedPreferences() {
        return KContext.app.getSharedPreferences("kutils", Context.MODE_PRIVATE);
    }
}

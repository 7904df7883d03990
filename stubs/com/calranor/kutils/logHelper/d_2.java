package com.calranor.kutils.logHelper;

import android.util.Log;

/**
 * Stand-in for the kutils library (not served): log under one tag.
 */
public final class d_2 {
    public static final String c = "kutils";

    public static void e(Throwable throwable) {
        Log.e(c, String.valueOf(throwable.getMessage()), throwable);
    }

    public static void g(String message) {
        Log.i(c, message);
    }
}

package com.calranor.kutils.logHelper;

import android.util.Log;

/**
 * Stand-in for the kutils library (not served): debug and error logging.
 */
public final class Logger {
    public static void debug(String message) {
        Log.d(d_2.c, String.valueOf(message));
    }

    public static void error(Throwable throwable) {
        d_2.e(throwable);
    }
}

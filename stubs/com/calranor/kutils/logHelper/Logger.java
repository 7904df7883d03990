package com.calranor.kutils.logHelper;

import android.util.Log;

/**
 * Stand-in for the kutils library (not served): debug, info and error logging under one tag.
 */
public final class Logger {
    public static final String TAG = "kutils";

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void error(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}

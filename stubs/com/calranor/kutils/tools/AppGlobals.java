package com.calranor.kutils.tools;

import android.app.Application;

/**
 * Stand-in for the kutils library (not served): the application.
 */
public final class AppGlobals {
    public static Application getApplication() {
        return KContext.app;
    }
}

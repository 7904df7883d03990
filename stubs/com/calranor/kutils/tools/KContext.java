package com.calranor.kutils.tools;

import android.app.Application;

/**
 * Stand-in for the kutils library (not served): holds the application, set by the app on start.
 */
public final class KContext {
    public static Application app;
}

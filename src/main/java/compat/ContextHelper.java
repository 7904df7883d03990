/*
 * Static pass-throughs to ContextCompat, which picks the right platform call for the device's API
 * level; the private constructors keep both holder classes from being instantiated.
 */
package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.concurrent.Executor;

/**
 * Context helpers that hand their work to androidx.core's ContextCompat.
 */
public final class ContextHelper {
    private ContextHelper() {
    }

    /** An executor that runs on the context's main thread. */
    public static Executor getMainExecutor(Context context) {
        return ContextCompat.getMainExecutor(context);
    }

    public static final class ColorCompat {
        private ColorCompat() {
        }

        /**
         * Resolves a color resource id to its ARGB int, using the context's current theme where
         * the platform supports it.
         */
        public static int getColor(Context context, int id) {
            return ContextCompat.getColor(context, id);
        }
    }
}

package com.calranor.kutils.tools;

import android.content.Context;
import android.util.TypedValue;

/**
 * Stand-in for the kutils library (not served): dp to px and the application context.
 */
public final class b_2 {
    public static int b(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                KContext.app.getResources().getDisplayMetrics());
    }

    public static Context c() {
        return KContext.app;
    }
}

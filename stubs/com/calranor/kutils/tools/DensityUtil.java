package com.calranor.kutils.tools;

import android.util.TypedValue;

/**
 * Stand-in for the kutils library (not served): dp to px.
 */
public final class DensityUtil {
    public static int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                KContext.app.getResources().getDisplayMetrics());
    }
}

// Stand-in for the Tiny library's defaults holder (com.zxy.tiny.core), which is not served.
package com.zxy.tiny.core;

import android.graphics.Bitmap;

public final class b_2 {
    /** Default decode config. */
    public static Bitmap.Config a = Bitmap.Config.ARGB_8888;

    private b_2() {
    }
}

// Stand-in for the Tiny image-compression library's entry point (com.zxy.tiny), which is not
// served. source(x) pairs this instance with a source; BitmapCompressOptions holds the bitmap compress options.
package com.zxy.tiny;

import android.graphics.Bitmap;

public final class Tiny {
    private static final Tiny INSTANCE = new Tiny();

    public static Tiny getInstance() {
        return INSTANCE;
    }

    /** A pending job: a is the Tiny instance passed on to the compressor, b the source (a Uri). */
    public Source source(Object source) {
        return new Source(this, source);
    }

    public static final class Source {
        public final Tiny a;
        public final Object b;

        Source(Tiny tiny, Object source) {
            a = tiny;
            b = source;
        }
    }

    /** Bitmap compress options; config is the decode config, null meaning the default. */
    public static class BitmapCompressOptions {
        public Bitmap.Config config;

        public BitmapCompressOptions() {
        }
    }
}

// Stand-in for the Tiny library's synchronous compressor (com.zxy.tiny.core), which is not served.
// k() decodes the Uri in b, shrinks its longer side to at most 1280 px and writes a JPEG (q 75)
// under the app files dir ("tiny"), where the app keeps it; it reports the file's path, or success=false on any failure.
package com.zxy.tiny.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import com.calranor.kutils.tools.AppGlobals;
import com.zxy.tiny.Tiny;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class c {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 75;

    public Tiny a;
    public Object b;
    public Tiny.BitmapCompressOptions c;

    public static final class Result {
        public boolean success;
        public String outfile;
    }

    public Result k() {
        Result r = new Result();
        if (!(b instanceof Uri)) return r;
        Uri uri = (Uri) b;
        File out = null;
        try {
            Context ctx = AppGlobals.getApplication();
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            try (InputStream in = ctx.getContentResolver().openInputStream(uri)) {
                if (in == null) return r;
                BitmapFactory.decodeStream(in, null, o);
            }
            if (o.outWidth <= 0 || o.outHeight <= 0 || o.outMimeType == null) return r;
            int sample = 1;
            while (Math.max(o.outWidth, o.outHeight) / (sample * 2) >= MAX_SIDE) sample *= 2;
            BitmapFactory.Options d = new BitmapFactory.Options();
            d.inSampleSize = sample;
            d.inPreferredConfig = c != null && c.config != null ? c.config : b_2.a;
            Bitmap bm;
            try (InputStream in = ctx.getContentResolver().openInputStream(uri)) {
                bm = in == null ? null : BitmapFactory.decodeStream(in, null, d);
            }
            if (bm == null) return r;
            float scale = MAX_SIDE / (float) Math.max(bm.getWidth(), bm.getHeight());
            if (scale < 1f) {
                Bitmap s = Bitmap.createScaledBitmap(bm,
                        Math.max(1, Math.round(bm.getWidth() * scale)),
                        Math.max(1, Math.round(bm.getHeight() * scale)), true);
                if (s != bm) bm.recycle();
                bm = s;
            }
            File dir = new File(ctx.getFilesDir(), "tiny");
            if (!dir.isDirectory() && !dir.mkdirs()) return r;
            out = File.createTempFile("tiny", ".jpg", dir);
            boolean ok;
            try (FileOutputStream fos = new FileOutputStream(out)) {
                ok = bm.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos);
            }
            bm.recycle();
            if (ok && out.length() > 0) {
                r.success = true;
                r.outfile = out.getAbsolutePath();
            }
        } catch (Exception | OutOfMemoryError e) {
            r.success = false;
        }
        if (!r.success && out != null) out.delete();
        return r;
    }
}

package androidx.camera.core.impl.utils.executor;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;

import androidx.camera.core.ImageProxy;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

/**
 * dp to px, cancelling a scope's pending jobs, and a captured frame as a Bitmap.
 */
public final class d_2 {
    public static int t(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Cancels the jobs launched in the scope; the scope itself stays usable.
     */
    public static void k(CoroutineScope scope) {
        JobKt.cancelChildren(scope.getCoroutineContext(), null);
    }

    public static Bitmap b0(ImageProxy image) {
        return image.toBitmap();
    }
}

package androidx.camera.core.impl.utils.executor;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp to px.
 */
public final class d_2 {
    public static int t(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}

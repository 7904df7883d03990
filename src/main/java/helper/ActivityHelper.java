/*
 * Leaves a screen through the activity's own onBackPressed rather than finishing it directly, so
 * whatever that activity does on back applies.
 */
package helper;

import android.app.Activity;

/**
 * Activity helpers.
 */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    public static final class Impl {
        private Impl() {
        }

        /** Leaves the screen the way the back key does. */
        public static void apply(Activity activity) {
            activity.onBackPressed();
        }
    }
}

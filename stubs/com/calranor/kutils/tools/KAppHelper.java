package com.calranor.kutils.tools;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Stand-in for the kutils library (not served): tracks the resumed top activity once the app
 * registers it for activity lifecycle callbacks.
 */
public final class KAppHelper implements Application.ActivityLifecycleCallbacks {
    private static final KAppHelper INSTANCE = new KAppHelper();
    private Activity topActivity;

    public static KAppHelper getInstance() {
        return INSTANCE;
    }

    public Activity getTopActivity() {
        return topActivity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        topActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (topActivity == activity) topActivity = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

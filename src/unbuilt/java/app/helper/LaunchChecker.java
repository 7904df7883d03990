/*
 * On the launch callback, runs v3.LaunchAction on the helper's top activity unless the stored
 * start type is 2; when there is no top activity, nothing happens.
 */
package app.helper;

import android.app.Activity;

import com.calranor.kutils.tools.AppGlobals;
import com.calranor.kutils.tools.KAppHelper;

public final class LaunchChecker implements w3.LaunchCallback {

    public final KAppHelper appHelper;

    public LaunchChecker(KAppHelper helper) {
        this.appHelper = helper;
    }

    @Override
    public void handleLaunch() {
        if (AppGlobals.getInt("kUtil_actionStartTypeKey") != 2) {
            Activity activity = appHelper.getTopActivity();
            if (activity != null) {
                v3.LaunchAction.run(activity);
            }
        }
    }
}

package com.seldelix.photopicker;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.calranor.kutils.tools.KContext;

import kotlin.jvm.internal.Intrinsics;

/**
 * The type of target depends on action. Actions 0 and 1 expect an ImageListActivity, and any
 * other action expects a Dialog. A mismatched pair throws ClassCastException on click.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ImageListActivity activity = (ImageListActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.confirmSelection();
                return;
            case 1:
                ImageListActivity listActivity = (ImageListActivity) target;
                Intrinsics.checkNotNullParameter(listActivity, "this$0");
                listActivity.finish();
                return;
            default:
                Dialog dialog = (Dialog) target;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // The dialog is dismissed before the settings screen opens, so it is not left
                // showing behind it.
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse(new StringBuilder("package:")
                        .append(KContext.app.getPackageName()).toString()));
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // application context rather than from an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                KContext.app.startActivity(intent);
                return;
        }
    }
}

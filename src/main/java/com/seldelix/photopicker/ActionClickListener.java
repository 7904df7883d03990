package com.seldelix.photopicker;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calranor.kutils.tools.KContext;

import kotlin.jvm.internal.Intrinsics;

/**
 * The type of target depends on $action. Actions 0 and 1 expect an ImageListActivity, and any
 * other action expects a Dialog. A mismatched pair throws ClassCastException on click.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int $action;
    public final Object target;

    public ActionClickListener(Object obj, int i) {
        this.$action = i;
        this.target = obj;
    }

    public final void onClick(View view) {
        int i = this.$action;
        Object obj = this.target;
        switch (i) {
            case 0:
                ImageListActivity this$0 = (ImageListActivity) obj;
                ImageListActivity.Companion companion = ImageListActivity.Companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.onActionClick();
                return;
            case 1:
                ImageListActivity this$02 = (ImageListActivity) obj;
                ImageListActivity.Companion companion2 = ImageListActivity.Companion;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                this$02.finish();
                return;
            default:
                Dialog dialog = (Dialog) obj;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // The dialog is dismissed before the settings screen opens, so it is not left
                // showing behind it.
                dialog.dismiss();
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                intent.setData(Uri.parse(new StringBuilder("package:")
                        .append(KContext.app.getPackageName()).toString()));
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. It is required because the activity
                // is started from the application context rather than from an Activity.
                intent.addFlags(268435456);
                KContext.app.startActivity(intent);
                return;
        }
    }
}

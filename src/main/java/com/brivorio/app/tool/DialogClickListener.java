/*
 * One click listener that serves several screens: the int type picks the action, and target is
 * cast to the class that action expects. Each caller must pair a type with a matching target, or
 * the cast throws ClassCastException. The Kotlin null checks throw if the target is null. Any type
 * outside 0 to 6 falls into the default branch and is treated as a camera screen.
 */
package com.brivorio.app.tool;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.brivorio.app.data.AppData;
import com.brivorio.app.data.User;
import com.brivorio.app.ui.AboutActivity;
import com.brivorio.app.ui.NewShareActivity;
import com.brivorio.app.ui.ShareInfoActivity;
import com.seldelix.photopicker.ImageListActivity;
import com.seldelix.photopicker.ImagePreviewActivity;
import com.seldelix.photopicker.MediaQuery;
import com.seldelix.photopicker.OpenCameraActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public DialogClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            // Type 0 simply closes whatever activity was passed.
            case 0:
                Activity activity = (Activity) target;
                Intrinsics.checkNotNullParameter(activity, "$this_showDialogClose");
                activity.finish();
                return;

            // Type 1 is the one ImageDialog registers on its image view, so a tap closes the
            // dialog.
            case 1:
                ImageDialog imageDialog = (ImageDialog) target;
                Intrinsics.checkNotNullParameter(imageDialog, "this$0");
                imageDialog.dismiss();
                return;

            // Type 2 clears the stored token and saves the user before refreshView, so the
            // refreshed screen reads the saved state.
            case 2:
                AboutActivity aboutActivity = (AboutActivity) target;
                Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
                User user = AppData.user();
                user.token = "";
                user.save();
                aboutActivity.refreshView();
                return;

            case 3:
                NewShareActivity.onConfirmClick((NewShareActivity) target);
                return;

            // Types 3 and 4 hand all work to static methods on their screens.
            case 4:
                ShareInfoActivity.launchDelete((ShareInfoActivity) target);
                return;

            // Type 5 shows a short toast and stays on the list when no image is selected;
            // otherwise it opens the preview with the current selection.
            case 5:
                ImageListActivity imageListActivity = (ImageListActivity) target;
                Intrinsics.checkNotNullParameter(imageListActivity, "this$0");
                MediaQuery mediaQuery = MediaQuery.INSTANCE;
                if (!(mediaQuery.getImages().size() > 0)) {
                    Toast.makeText(imageListActivity, "您尚未选择任何图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                ImagePreviewActivity.Companion.start(imageListActivity, 0, mediaQuery.getImages(), false, true);
                return;

            case 6:
                ImagePreviewActivity previewActivity = (ImagePreviewActivity) target;
                Intrinsics.checkNotNullParameter(previewActivity, "this$0");
                // Activity.RESULT_OK is set before finishing so the caller receives it.
                previewActivity.setResult(Activity.RESULT_OK);
                previewActivity.finish();
                return;

            // Also reached for any unlisted type value, so the target must then be an
            // OpenCameraActivity.
            default:
                OpenCameraActivity cameraActivity = (OpenCameraActivity) target;
                Intrinsics.checkNotNullParameter(cameraActivity, "this$0");
                cameraActivity.finish();
        }
    }
}

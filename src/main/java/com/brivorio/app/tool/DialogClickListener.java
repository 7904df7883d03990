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

/**
 * One listener class for several screens. `type` picks the action, and `target` must be the
 * matching class or the cast throws ClassCastException.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public DialogClickListener(Object target, int i) {
        type = i;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                Activity this$0 = (Activity) target;
                Intrinsics.checkNotNullParameter(this$0, "$this_showDialogClose");
                this$0.finish();
                return;

            case 1:
                // Tapping the displayed image closes the dialog.
                ImageDialog this1 = (ImageDialog) target;
                int mode = ImageDialog.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(this1, "this$0");
                this1.dismiss();
                return;

            case 2:
                AboutActivity this2 = (AboutActivity) target;
                Intrinsics.checkNotNullParameter(this2, "this$0");
                // The token is cleared and saved before the view is redrawn, so the refresh
                // reflects the cleared value.
                User p = AppData.user();
                p.token = "";
                p.save();
                this2.refreshView();
                return;

            case 3:
                NewShareActivity.onConfirmClick((NewShareActivity) target);
                return;

            case 4:
                ShareInfoActivity.launchDelete((ShareInfoActivity) target);
                return;

            case 5:
                ImageListActivity this5 = (ImageListActivity) target;
                ImageListActivity.Companion companion1 = ImageListActivity.Companion;
                Intrinsics.checkNotNullParameter(this5, "this$0");
                MediaQuery mediaQuery = MediaQuery.INSTANCE;
                // With nothing selected, a toast is shown and no preview opens.
                if (!(mediaQuery.getImages().size() > 0)) {
                    Toast.makeText(this5, "您尚未选择任何图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                ImagePreviewActivity.Companion companion2 = ImagePreviewActivity.Companion;
                // Preview opens at index 0 of the current selection.
                ImagePreviewActivity.Companion.start(this5, 0, mediaQuery.getImages(), false, true);
                return;

            case 6:
                ImagePreviewActivity this6 = (ImagePreviewActivity) target;
                ImagePreviewActivity.Companion companion3 = ImagePreviewActivity.Companion;
                Intrinsics.checkNotNullParameter(this6, "this$0");
                // -1 is Activity.RESULT_OK, and it is set before finishing so the caller receives
                // it.
                this6.setResult(-1);
                this6.finish();
                return;

            default:
                // Any other type value, including out-of-range ones, is treated as an
                // OpenCameraActivity target.
                OpenCameraActivity this7 = (OpenCameraActivity) target;
                int clinit7 = OpenCameraActivity.MODE_DEFAULT;
                Intrinsics.checkNotNullParameter(this7, "this$0");
                this7.finish();
        }
    }
}

/*
 * Handles two camera-screen buttons, chosen by action. Action 0 takes a picture with the
 * activity's ImageCapture and delivers the result to a PhotoCaptureCallback on the main executor.
 * Any other value, not just 1, disables the confirm button and then calls savePhoto.
 */
package com.seldelix.photopicker;

import android.view.View;

import androidx.camera.core.ImageCapture;

import compat.ContextHelper;
import kotlin.jvm.internal.Intrinsics;

public final class CameraCaptureClickListener implements View.OnClickListener {
    public final int action;
    public final OpenCameraActivity activity;

    public CameraCaptureClickListener(OpenCameraActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public final void onClick(View view) {
        OpenCameraActivity openCameraActivity = this.activity;
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(openCameraActivity, "this$0");
                ImageCapture imageCapture = openCameraActivity.imageCapture;
                // When imageCapture is null the click does nothing, with no message to the user.
                if (imageCapture != null) {
                    imageCapture.takePicture(ContextHelper.getMainExecutor(openCameraActivity), new PhotoCaptureCallback(openCameraActivity));
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(openCameraActivity, "this$0");
                // Disabling ivOk before savePhoto means further taps on that button are not
                // delivered while it stays disabled.
                openCameraActivity.getBinding().ivOk.setEnabled(false);
                openCameraActivity.savePhoto();
                return;
        }
    }
}

package com.seldelix.photopicker;

import android.view.View;

import androidx.camera.core.ImageCapture;

import app.video.OpenCameraBinding;
import compat.ContextHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;

/**
 * Action 0 takes a picture, and any other action runs the activity's follow-up step.
 */
public final class CameraCaptureClickListener implements View.OnClickListener {
    public final int $action;
    public final OpenCameraActivity activity;

    public CameraCaptureClickListener(OpenCameraActivity openCameraActivity, int i) {
        this.$action = i;
        this.activity = openCameraActivity;
    }

    public final void onClick(View view) {
        int i = this.$action;
        OpenCameraActivity openCameraActivity = this.activity;
        switch (i) {
            case 0:
                int mode = OpenCameraActivity.MODE_DEFAULT;
                Intrinsics.checkNotNullParameter(openCameraActivity, "this$0");
                ImageCapture imageCapture = openCameraActivity.imageCapture;
                // Before imageCapture is set, the click does nothing.
                if (imageCapture != null) {
                    // CaptureCallback is run on the main executor, so it may touch views directly.
                    imageCapture.takePicture(ContextHelper.getMainExecutor(openCameraActivity), new PhotoCaptureCallback(openCameraActivity));
                    return;
                }
                return;
            default:
                int mode2 = OpenCameraActivity.MODE_DEFAULT;
                Intrinsics.checkNotNullParameter(openCameraActivity, "this$0");
                OpenCameraBinding binding = openCameraActivity.binding;
                if (binding != null) {
                    // The button is disabled before the job starts so that repeated taps cannot
                    // launch it twice.
                    binding.actionButton.setEnabled(false);
                    Object dispatcher = Dispatchers.getDefault();
                    openCameraActivity.savePhoto();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}

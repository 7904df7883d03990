package com.seldelix.photopicker;

import android.view.View;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

/**
 * Action 0 switches lensFacing, and any other action leaves preview mode.
 */
public final class CameraModeClickListener implements View.OnClickListener {
    public final int $action;
    public final OpenCameraActivity activity;

    public CameraModeClickListener(OpenCameraActivity openCameraActivity, int i) {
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
                androidx.camera.lifecycle.ProcessCameraProvider cameraProvider = openCameraActivity.cameraProvider;
                boolean hasFrontCamera = false;
                // A null provider counts as no match, so the toast is shown.
                if (cameraProvider != null) {
                    androidx.camera.core.CameraSelector frontSelector = androidx.camera.core.CameraSelector.DEFAULT_FRONT_CAMERA;
                    try {
                        // hasCamera tells whether an available camera matches the selector; when
                        // none does, the flag stays false.
                        hasFrontCamera = cameraProvider.hasCamera(frontSelector);
                    } catch (IllegalArgumentException unused) {
                    }
                }
                if (hasFrontCamera) {
                    // Toggles lensFacing between 0 and 1, then rebinds so the change takes effect.
                    openCameraActivity.lensFacing = openCameraActivity.lensFacing != 1 ? 1 : 0;
                    openCameraActivity.bindCamera();
                    return;
                }
                Toast.makeText(openCameraActivity, "没有前置摄像头", 0).show();
                return;
            default:
                int mode2 = OpenCameraActivity.MODE_DEFAULT;
                Intrinsics.checkNotNullParameter(openCameraActivity, "this$0");
                openCameraActivity.resetCameraButton(false);
                return;
        }
    }
}

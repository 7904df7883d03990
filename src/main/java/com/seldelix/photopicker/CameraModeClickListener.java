/*
 * Handles two camera-screen buttons, chosen by action. Action 0 switches between the front and
 * back lenses and rebinds the camera. It does this only after the camera provider confirms that a
 * front camera exists. Otherwise it shows a short toast and leaves lensFacing and the binding
 * unchanged. Any other action turns preview mode off through setPreviewMode(false).
 */
package com.seldelix.photopicker;

import android.view.View;
import android.widget.Toast;

import androidx.camera.core.CameraSelector;
import androidx.camera.lifecycle.ProcessCameraProvider;

import kotlin.jvm.internal.Intrinsics;

public final class CameraModeClickListener implements View.OnClickListener {
    public final int action;
    public final OpenCameraActivity activity;

    public CameraModeClickListener(OpenCameraActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public final void onClick(View view) {
        OpenCameraActivity openCameraActivity = this.activity;
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(openCameraActivity, "this$0");
                ProcessCameraProvider cameraProvider = openCameraActivity.cameraProvider;
                // The flag starts false, so a null provider and a selector that hasCamera rejects
                // with IllegalArgumentException both lead to the toast path.
                boolean hasFrontCamera = false;
                if (cameraProvider != null) {
                    try {
                        // hasCamera tells whether an available camera matches the selector; when
                        // none does, the flag stays false.
                        hasFrontCamera = cameraProvider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA);
                    } catch (IllegalArgumentException unused) {
                    }
                }
                if (hasFrontCamera) {
                    // Toggles lensFacing between front and back, then rebinds so the change takes effect.
                    openCameraActivity.lensFacing = openCameraActivity.lensFacing != CameraSelector.LENS_FACING_BACK
                            ? CameraSelector.LENS_FACING_BACK : CameraSelector.LENS_FACING_FRONT;
                    openCameraActivity.bindCamera();
                    return;
                }
                // A duration of 0 is Toast.LENGTH_SHORT, and lensFacing keeps its current value.
                Toast.makeText(openCameraActivity, "没有前置摄像头", 0).show();
                return;
            default:
                Intrinsics.checkNotNullParameter(openCameraActivity, "this$0");
                // Every action value other than 0 lands here, not only 1.
                openCameraActivity.setPreviewMode(false);
                return;
        }
    }
}

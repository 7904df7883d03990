package com.seldelix.photopicker;

import android.util.Size;
import android.view.OrientationEventListener;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.internal.utils.ImageUtil;

/**
 * Keeps the activity's capture rotation in step with how the device is held. Only a change of band
 * rebuilds the capture config, so repeated events inside one band cost nothing.
 */
public final class CaptureOrientationListener extends OrientationEventListener {
    public final OpenCameraActivity activity;

    @Override
    public final void onOrientationChanged(int orientation) {
        // Bands map opposite to the device degrees: 45 to 134 gives 3 and 225 to 314 gives 1.
        // ORIENTATION_UNKNOWN (-1) is below 45, so it falls into band 0.
        int rotation;
        // Map the device orientation in degrees to a surface rotation value
        if (orientation >= 315 || orientation < 45) {
            rotation = 0;
        } else if (45 <= orientation && orientation < 135) {
            rotation = 3;
        } else {
            rotation = (135 > orientation || orientation >= 225) ? 1 : 2;
        }
        OpenCameraActivity activity = this.activity;
        if (activity.captureState != rotation) {
            activity.captureState = rotation;
            ImageCapture imageCapture = activity.imageCapture;
            if (imageCapture != null) {
                // Read before the config is rewritten, so the last step can use the difference
                // between the old and new rotation.
                int previousRotation = imageCapture.g();
                boolean updated = true;
                int currentRotation = ((androidx.camera.core.impl.j_2) imageCapture.f).r(-1);
                // When the config already holds this rotation, nothing is rebuilt and the last
                // step is skipped.
                if (currentRotation != -1 && currentRotation == rotation) {
                    updated = false;
                } else {
                    androidx.camera.core.impl.q_2.a_2 builder = imageCapture.h(imageCapture.e);
                    ImageCapture.c captureBuilder = (ImageCapture.c) builder;
                    androidx.camera.core.impl.j_2 config = captureBuilder.c();
                    int configRotation = config.r(-1);
                    if (configRotation == -1 || configRotation != rotation) {
                        ((androidx.camera.core.impl.j_2.a_2) builder).d(rotation);
                    }
                    // A quarter turn swaps the width and height of the configured size
                    if (configRotation != -1 && rotation != -1 && configRotation != rotation) {
                        int configDegrees = androidx.camera.core.d_2.r(configRotation);
                        // For example, values 0 and 90 differ by 90, so width and height swap; 90
                        // and 270 differ by 180, so the size stays.
                        if (Math.abs(androidx.camera.core.d_2.r(rotation) - configDegrees) % 180 == 90) {
                            Size size = config.g();
                            if (size != null) {
                                ((androidx.camera.core.impl.j_2.a_2) builder).a(new Size(size.getHeight(), size.getWidth()));
                            }
                        }
                    }
                    imageCapture.e = captureBuilder.c();
                    CameraInternal camera = imageCapture.a();
                    // With no camera attached, the rebuilt config is stored as it is.
                    imageCapture.f = camera == null ? imageCapture.e : imageCapture.i(camera.d(), imageCapture.d, imageCapture.h);
                }
                // Runs only after a rebuild, and only when r holds a value.
                if (updated && imageCapture.r != null) {
                    imageCapture.r = ImageUtil.a(Math.abs(androidx.camera.core.d_2.r(rotation) - androidx.camera.core.d_2.r(previousRotation)), imageCapture.r);
                }
            }
        }
    }

    public CaptureOrientationListener(OpenCameraActivity openCameraActivity) {
        super(openCameraActivity);
        this.activity = openCameraActivity;
    }
}

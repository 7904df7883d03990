package com.seldelix.photopicker;

import android.view.OrientationEventListener;

import androidx.camera.core.ImageCapture;

/**
 * Keeps the activity's capture rotation in step with how the device is held. Only a change of band
 * updates the capture rotation, so repeated events inside one band cost nothing.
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
        if (activity.captureState != rotation) {
            activity.captureState = rotation;
            ImageCapture imageCapture = activity.imageCapture;
            if (imageCapture != null) {
                imageCapture.setTargetRotation(rotation);
            }
        }
    }

    public CaptureOrientationListener(OpenCameraActivity activity) {
        super(activity);
        this.activity = activity;
    }
}

/*
 * Receives the result of a CameraX still capture for OpenCameraActivity, turns the frame into an
 * upright bitmap stored in the activity's previewBitmap, and then switches the activity into
 * preview mode. Any failure, whether in the conversion or in the capture itself, ends in a short
 * toast and does not switch to preview mode.
 */
package com.seldelix.photopicker;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.Toast;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoCaptureCallback extends ImageCapture.OnImageCapturedCallback {
    public final OpenCameraActivity activity;

    @Override
    public final void onCaptureSuccess(ImageProxy image) {
        Intrinsics.checkNotNullParameter(image, "image");
        try {
            this.activity.previewBitmap = image.toBitmap();
            int rotationDegrees = image.getImageInfo().getRotationDegrees();
            // The matrix step runs only when the frame needs turning or mirroring; a frame with
            // lensFacing other than 0 and a rotation of 0 is kept as converted.
            if (rotationDegrees != 0 || this.activity.lensFacing == 0) {
                Matrix matrix = new Matrix();
                // Lens facing 0 is mirrored and rotated the other way
                if (this.activity.lensFacing == 0) {
                    // preScale flips the source before any rotation is applied; for 90 degrees,
                    // the result is a mirror image turned by -90 degrees.
                    matrix.preScale(-1.0f, 1.0f);
                    if (rotationDegrees != 0) {
                        matrix.postRotate(-((float) rotationDegrees));
                    }
                } else {
                    matrix.postRotate((float) rotationDegrees);
                }
                Bitmap bitmap = this.activity.previewBitmap;
                Intrinsics.checkNotNull(bitmap);
                Bitmap widthSource = this.activity.previewBitmap;
                Intrinsics.checkNotNull(widthSource);
                int width = widthSource.getWidth();
                Bitmap heightSource = this.activity.previewBitmap;
                Intrinsics.checkNotNull(heightSource);
                Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, heightSource.getHeight(), matrix, true);
                // The source is recycled only after createBitmap has read from it.
                Bitmap oldBitmap = this.activity.previewBitmap;
                if (oldBitmap != null) {
                    oldBitmap.recycle();
                }
                OpenCameraActivity openCameraActivity = this.activity;
                openCameraActivity.previewBitmap = null;
                openCameraActivity.previewBitmap = createBitmap;
            }
            this.activity.setPreviewMode(true);
        } catch (Exception e) {
            Toast.makeText(this.activity, "拍摄照片失败", 0).show();
        } finally {
            // Closing the ImageProxy in finally releases the frame on every path, including a
            // failed conversion.
            image.close();
        }
    }

    @Override
    public final void onError(ImageCaptureException imageCaptureException) {
        Toast.makeText(this.activity, "拍摄照片失败", 0).show();
    }

    public PhotoCaptureCallback(OpenCameraActivity activity) {
        this.activity = activity;
    }
}

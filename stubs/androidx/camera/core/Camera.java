// Stand-in for CameraX's Camera: CameraX drives a camera device and is not served; this one makes frames.
package androidx.camera.core;

import android.graphics.Bitmap;

import java.util.Arrays;

/**
 * Unlike CameraX, where Camera is an interface handed back by bindToLifecycle, this is a class
 * made directly from a lens id.
 */
public final class Camera {
    private final int lensFacing;

    public Camera(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    public int getLensFacing() {
        return lensFacing;
    }

    /** A new 640x480 frame: a solid background with a contrasting rectangle in its upper-left part. */
    Bitmap captureFrame() {
        int width = 640;
        int height = 480;
        boolean front = lensFacing == CameraSelector.LENS_FACING_FRONT;
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(front ? 0xFF1B5E20 : 0xFF0D47A1);
        int[] row = new int[width / 2];
        Arrays.fill(row, front ? 0xFFFF4081 : 0xFFFFEB3B);
        for (int y = height / 8; y < height / 2; y++) {
            frame.setPixels(row, 0, row.length, width / 8, y, row.length, 1);
        }
        return frame;
    }
}

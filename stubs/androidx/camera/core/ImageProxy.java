// Stand-in for CameraX's ImageProxy: CameraX is not served; this wraps one captured frame.
package androidx.camera.core;

import android.graphics.Bitmap;

/**
 * A class over one Bitmap here; CameraX's ImageProxy is an interface over image planes.
 */
public final class ImageProxy {
    private final Bitmap frame;
    private final int rotationDegrees;

    ImageProxy(Bitmap frame, int rotationDegrees) {
        this.frame = frame;
        this.rotationDegrees = rotationDegrees;
    }

    public ImageInfo getImageInfo() {
        return () -> rotationDegrees;
    }

    public int getWidth() {
        return frame.getWidth();
    }

    public int getHeight() {
        return frame.getHeight();
    }

    /** A copy of the frame, which stays valid after close(). */
    public Bitmap toBitmap() {
        return frame.copy(Bitmap.Config.ARGB_8888, false);
    }

    public void close() {
        frame.recycle();
    }
}

// Stand-in for CameraX's ImageCapture: CameraX is not served; this captures the bound stand-in camera's frame.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    public static final int CAPTURE_MODE_MAXIMIZE_QUALITY = 0;
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;

    private volatile int targetRotation;

    private ImageCapture(int targetRotation) {
        this.targetRotation = targetRotation;
    }

    public int getTargetRotation() {
        return targetRotation;
    }

    public void setTargetRotation(int rotation) {
        targetRotation = rotation;
    }

    /** Gives the frame on the executor, or an error when not bound to a camera. */
    public void takePicture(Executor executor, OnImageCapturedCallback callback) {
        // The frame is taken on the calling thread before the executor runs, so only delivery is
        // deferred; CameraX performs the capture itself asynchronously.
        Bitmap frame = grabFrame();
        // Surface rotation constants 0 to 3 become 0 to 270 degrees as they stand, whereas CameraX
        // reports the turn needed relative to the sensor's orientation.
        int degrees = targetRotation * 90;
        executor.execute(() -> {
            if (frame == null) {
                callback.onError(notBound());
            } else {
                callback.onCaptureSuccess(new ImageProxy(frame, degrees));
            }
        });
    }

    /** Writes the frame as a JPEG file on the executor, mirrored if the metadata says so. */
    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        Bitmap frame = grabFrame();
        executor.execute(() -> {
            if (frame == null) {
                callback.onError(notBound());
                return;
            }
            Bitmap image = options.metadata.isReversedHorizontal() ? mirror(frame) : frame;
            try (OutputStream out = new FileOutputStream(options.file)) {
                // Only the pixels are written, at a fixed quality of 95 and with no EXIF
                // orientation tag, whereas CameraX's saved JPEG records the rotation in its EXIF
                // data.
                if (!image.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                    throw new IOException("JPEG encoding failed");
                }
            } catch (IOException e) {
                callback.onError(new ImageCaptureException(ImageCaptureException.ERROR_FILE_IO,
                        "Cannot write the image to " + options.file, e));
                return;
            } finally {
                frame.recycle();
                image.recycle();
            }
            callback.onImageSaved(new OutputFileResults(Uri.fromFile(options.file)));
        });
    }

    private Bitmap grabFrame() {
        Camera camera = getCamera();
        return camera == null ? null : camera.captureFrame();
    }

    private static ImageCaptureException notBound() {
        return new ImageCaptureException(ImageCaptureException.ERROR_INVALID_CAMERA,
                "Not bound to a valid camera", null);
    }

    private static Bitmap mirror(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int i = y * width, j = i + width - 1; i < j; i++, j--) {
                int swap = pixels[i];
                pixels[i] = pixels[j];
                pixels[j] = swap;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    public static final class Builder {
        private int targetRotation;

        public Builder setTargetRotation(int rotation) {
            targetRotation = rotation;
            return this;
        }

        // Frames are always 640x480, taken the same way in either mode.
        public Builder setTargetAspectRatio(int aspectRatio) {
            return this;
        }

        public Builder setCaptureMode(int captureMode) {
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture(targetRotation);
        }
    }

    public static final class Metadata {
        private boolean reversedHorizontal;

        public boolean isReversedHorizontal() {
            return reversedHorizontal;
        }

        public void setReversedHorizontal(boolean reversedHorizontal) {
            this.reversedHorizontal = reversedHorizontal;
        }
    }

    public static final class OutputFileOptions {
        File file;
        Metadata metadata;

        public static final class Builder {
            private final OutputFileOptions options = new OutputFileOptions();

            public Builder(File file) {
                options.file = file;
                options.metadata = new Metadata();
            }

            public Builder setMetadata(Metadata metadata) {
                options.metadata = metadata;
                return this;
            }

            public OutputFileOptions build() {
                return options;
            }
        }
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public abstract static class OnImageCapturedCallback {
        public void onCaptureSuccess(ImageProxy image) {
        }

        public void onError(ImageCaptureException exception) {
        }
    }
}

// Stand-in for CameraX's UseCase: CameraX is not served; this base of Preview and ImageCapture holds a camera.
package androidx.camera.core;

public abstract class UseCase {
    private volatile Camera camera;

    /** The bound camera, or null. */
    public Camera getCamera() {
        return camera;
    }

    /** Set by ProcessCameraProvider on bind, and to null on unbind. */
    public void setCamera(Camera camera) {
        this.camera = camera;
    }
}

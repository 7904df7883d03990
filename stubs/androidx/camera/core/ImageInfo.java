// Stand-in for CameraX's ImageInfo: CameraX is not served; this tells how far a frame must be turned.
package androidx.camera.core;

/**
 * Only the rotation is offered here; CameraX's ImageInfo also gives the timestamp.
 */
public interface ImageInfo {
    int getRotationDegrees();
}

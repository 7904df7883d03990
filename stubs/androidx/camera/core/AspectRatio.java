// Stand-in for CameraX's AspectRatio: CameraX is not served; these are the ratio ids of its use cases.
package androidx.camera.core;

public final class AspectRatio {
    public static final int RATIO_4_3 = 0;
    public static final int RATIO_16_9 = 1;
}

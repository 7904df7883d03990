package androidx.fragment.app;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * The views of one preview page, R.layout.item_image_preview: b is the play icon, c the photo.
 */
public final class c0_2 {
    public final FrameLayout root;
    public final ImageView b;
    public final PhotoView c;

    public c0_2(FrameLayout root, ImageView b, PhotoView c) {
        this.root = root;
        this.b = b;
        this.c = c;
    }
}

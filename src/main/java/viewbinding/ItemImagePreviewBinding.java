/*
 * Plain holder for one preview page's root, its zoomable PhotoView and the ivVideoPlay image, all
 * supplied by the caller and stored without null checks.
 */
package viewbinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * The views of one preview page, R.layout.item_image_preview.
 */
public final class ItemImagePreviewBinding {
    public final FrameLayout root;
    public final ImageView ivVideoPlay;
    public final PhotoView photoView;

    public ItemImagePreviewBinding(FrameLayout root, ImageView ivVideoPlay, PhotoView photoView) {
        this.root = root;
        this.ivVideoPlay = ivVideoPlay;
        this.photoView = photoView;
    }
}

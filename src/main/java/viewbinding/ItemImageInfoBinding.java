/*
 * Plain holder for one grid cell's root, checkbox and image view; the caller finds or inflates the
 * views and passes them in, and nothing here checks them for null.
 */
package viewbinding;

import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The views of one grid cell, R.layout.item_image_info.
 */
public final class ItemImageInfoBinding {
    public final FrameLayout root;
    public final CheckBox checkbox;
    public final ImageView ivInfo;

    public ItemImageInfoBinding(FrameLayout root, CheckBox checkbox, ImageView ivInfo) {
        this.root = root;
        this.checkbox = checkbox;
        this.ivInfo = ivInfo;
    }
}

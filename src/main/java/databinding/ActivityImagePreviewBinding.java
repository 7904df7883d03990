/*
 * Inflates the image preview screen's layout and keeps its views as final fields, each looked up
 * once by id so callers never search the tree again. inflate builds the tree with no parent,
 * requires every view to be present and hands them all to the private constructor, so a binding
 * only ever exists with every field non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.brivorio.app.R;

/**
 * The views of R.layout.activity_image_preview. tvCurrentItem is the counter that stays when the
 * top bar (llTitleAction) is gone; barPageIndicator is the counter inside the bar.
 */
public final class ActivityImagePreviewBinding {
    public final FrameLayout root;
    public final LinearLayout llTitleAction;
    public final ViewPager2 viewPager;
    public final TextView tvFinish;
    public final TextView tvCurrentItem;
    public final ImageView ivClose;
    public final TextView barPageIndicator;

    private ActivityImagePreviewBinding(FrameLayout root, LinearLayout llTitleAction, ViewPager2 viewPager,
            TextView tvFinish, TextView tvCurrentItem, ImageView ivClose, TextView barPageIndicator) {
        this.root = root;
        this.llTitleAction = llTitleAction;
        this.viewPager = viewPager;
        this.tvFinish = tvFinish;
        this.tvCurrentItem = tvCurrentItem;
        this.ivClose = ivClose;
        this.barPageIndicator = barPageIndicator;
    }

    public static ActivityImagePreviewBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the tree comes back unattached and the caller must attach root
        // itself.
        View view = inflater.inflate(R.layout.activity_image_preview, null, false);
        // The cast needs the layout's root to be a FrameLayout; each require result is cast to its
        // parameter's type here, so a view of the wrong class fails with ClassCastException during
        // inflate.
        return new ActivityImagePreviewBinding((FrameLayout) view,
                require(view, R.id.ll_title_action), require(view, R.id.view_pager),
                require(view, R.id.tv_finish), require(view, R.id.tv_current_item),
                require(view, R.id.iv_close), require(view, R.id.bar_page_indicator));
    }

    // A missing view fails like generated view binding.
    @SuppressWarnings("unchecked")
    private static <T extends View> T require(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}

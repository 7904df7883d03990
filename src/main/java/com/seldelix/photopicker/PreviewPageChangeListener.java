/*
 * Keeps the preview screen's two page counters in step with ViewPager2. position is zero-based and
 * is shown one-based, so selecting position 2 of 5 pages displays "3/5" in both tvCurrentItem and
 * barPageIndicator. pageCount is fixed at construction.
 */
package com.seldelix.photopicker;

import androidx.viewpager2.widget.ViewPager2;

import databinding.ActivityImagePreviewBinding;

public final class PreviewPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final ImagePreviewActivity activity;
    public final int pageCount;

    public PreviewPageChangeListener(ImagePreviewActivity activity, int pageCount) {
        this.activity = activity;
        this.pageCount = pageCount;
    }

    @Override
    public final void onPageSelected(int position) {
        ActivityImagePreviewBinding binding = this.activity.getBinding();
        binding.tvCurrentItem.setText((position + 1) + "/" + this.pageCount);
        binding.barPageIndicator.setText((position + 1) + "/" + this.pageCount);
    }
}

package com.seldelix.photopicker;

import androidx.viewpager2.widget.ViewPager2;

import kotlinx.coroutines.c0_2;
import previewbinding.ImagePreviewBinding;

/**
 * Mirrors the current page into both indicators.
 */
public final class PreviewPageChangeListener extends ViewPager2.e_2 {
    public final ImagePreviewActivity activity;
    public final int pageCount;

    public PreviewPageChangeListener(ImagePreviewActivity imagePreviewActivity, int i) {
        this.activity = imagePreviewActivity;
        this.pageCount = i;
    }

    @Override
    public final void c(int i) {
        ImagePreviewBinding binding = this.activity.binding;
        if (binding == null) {
            c0_2.e0("binding");
            throw null;
        }
        // Pages are zero-based but shown one-based. Page 0 of 5 displays "1/5".
        binding.pageIndicator.setText((i + 1) + "/" + this.pageCount);
        ImagePreviewBinding binding2 = this.activity.binding;
        if (binding2 != null) {
            binding2.barPageIndicator.setText((i + 1) + "/" + this.pageCount);
        } else {
            c0_2.e0("binding");
            throw null;
        }
    }
}

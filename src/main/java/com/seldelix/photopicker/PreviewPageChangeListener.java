package com.seldelix.photopicker;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Intrinsics;
import databinding.ActivityImagePreviewBinding;

/**
 * Mirrors the current page into both indicators.
 */
public final class PreviewPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final ImagePreviewActivity activity;
    public final int pageCount;

    public PreviewPageChangeListener(ImagePreviewActivity imagePreviewActivity, int i) {
        this.activity = imagePreviewActivity;
        this.pageCount = i;
    }

    @Override
    public final void onPageSelected(int i) {
        ActivityImagePreviewBinding binding = this.activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Pages are zero-based but shown one-based. Page 0 of 5 displays "1/5".
        binding.pageIndicator.setText((i + 1) + "/" + this.pageCount);
        ActivityImagePreviewBinding binding2 = this.activity.binding;
        if (binding2 != null) {
            binding2.barPageIndicator.setText((i + 1) + "/" + this.pageCount);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}

package com.seldelix.photopicker;

import android.view.View;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;
import databinding.ActivityImagePreviewBinding;

/**
 * Action 0 closes the preview. Any other action toggles the toolbar on a tap.
 */
public final class ImagePreviewClickListener implements View.OnClickListener {
    public final int $action;
    public final ImagePreviewActivity activity;

    public ImagePreviewClickListener(ImagePreviewActivity imagePreviewActivity, int i) {
        this.$action = i;
        this.activity = imagePreviewActivity;
    }

    public final void onClick(View view) {
        int i = this.$action;
        ImagePreviewActivity imagePreviewActivity = this.activity;
        switch (i) {
            case 0:
                ImagePreviewActivity.Companion companion = ImagePreviewActivity.Companion;
                Intrinsics.checkNotNullParameter(imagePreviewActivity, "this$0");
                imagePreviewActivity.finish();
                return;
            default:
                Intrinsics.checkNotNullParameter(imagePreviewActivity, "this$0");
                // When neither selecting nor the toolbar is enabled, a tap simply closes the
                // preview.
                if (!imagePreviewActivity.showPhotoAlbum && !imagePreviewActivity.showFinishBtn) {
                    imagePreviewActivity.finish();
                } else {
                    ActivityImagePreviewBinding binding = imagePreviewActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // 0 is View.VISIBLE. A visible bar gets hidden, and a hidden bar gets shown.
                    if (((LinearLayout) binding.barLayout).getVisibility() == 0) {
                        imagePreviewActivity.hideTopBar();
                    } else {
                        // 1024 is View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN.
                        imagePreviewActivity.getWindow().getDecorView().setSystemUiVisibility(1024);
                        ActivityImagePreviewBinding binding2 = imagePreviewActivity.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((LinearLayout) binding2.barLayout).animate().alpha(1.0F).translationY(0.0F).setListener(new ToolbarAnimatorListener(imagePreviewActivity));
                    }
                }
                return;
        }
    }
}

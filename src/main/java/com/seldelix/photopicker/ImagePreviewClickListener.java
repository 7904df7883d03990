/*
 * Handles two preview-screen clicks, chosen by action. Action 0 closes the preview. Any other
 * action also closes it when neither the album nor the finish button is shown. Otherwise it
 * toggles the title bar, either hiding it through hideTopBar or fading and sliding it back into
 * place.
 */
package com.seldelix.photopicker;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import databinding.ActivityImagePreviewBinding;

public final class ImagePreviewClickListener implements View.OnClickListener {
    public final int action;
    public final ImagePreviewActivity activity;

    public ImagePreviewClickListener(ImagePreviewActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public final void onClick(View view) {
        ImagePreviewActivity imagePreviewActivity = this.activity;
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(imagePreviewActivity, "this$0");
                imagePreviewActivity.finish();
                return;
            default:
                Intrinsics.checkNotNullParameter(imagePreviewActivity, "this$0");
                // When both flags are false, a tap behaves like action 0 and the activity
                // finishes.
                if (!imagePreviewActivity.showPhotoAlbum && !imagePreviewActivity.showFinishBtn) {
                    imagePreviewActivity.finish();
                } else {
                    ActivityImagePreviewBinding binding = imagePreviewActivity.getBinding();
                    // A visible bar gets hidden, and a hidden bar gets shown.
                    if (binding.llTitleAction.getVisibility() == View.VISIBLE) {
                        imagePreviewActivity.hideTopBar();
                    } else {
                        // The layout-fullscreen flag is set before the animation starts.
                        // ToolbarAnimatorListener makes llTitleAction visible at animation start,
                        // so the rise to alpha 1 and translationY 0 can be seen.
                        imagePreviewActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        binding.llTitleAction.animate().alpha(1.0F).translationY(0.0F).setListener(new ToolbarAnimatorListener(imagePreviewActivity));
                    }
                }
                return;
        }
    }
}

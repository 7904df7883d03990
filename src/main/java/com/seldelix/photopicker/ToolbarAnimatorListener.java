/*
 * Listens to the show animation of the preview screen's title bar. Only the start event acts: it
 * makes llTitleAction visible as the animation begins, so the alpha and translation change can be
 * seen. The cancel, end and repeat callbacks do nothing.
 */
package com.seldelix.photopicker;

import android.animation.Animator;
import android.view.View;

public final class ToolbarAnimatorListener implements Animator.AnimatorListener {
    public final ImagePreviewActivity activity;

    public ToolbarAnimatorListener(ImagePreviewActivity imagePreviewActivity) {
        this.activity = imagePreviewActivity;
    }

    public final void onAnimationCancel(Animator animator) {
    }

    public final void onAnimationEnd(Animator animator) {
    }

    public final void onAnimationRepeat(Animator animator) {
    }

    public final void onAnimationStart(Animator animator) {
        this.activity.getBinding().llTitleAction.setVisibility(View.VISIBLE);
    }
}

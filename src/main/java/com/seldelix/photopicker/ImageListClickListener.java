package com.seldelix.photopicker;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * A single listener class serves two buttons, selected by $action.
 */
public final class ImageListClickListener implements View.OnClickListener {
    public final int $action;
    public final ImageListActivity activity;

    public ImageListClickListener(ImageListActivity imageListActivity, int i) {
        this.$action = i;
        this.activity = imageListActivity;
    }

    public final void onClick(View view) {
        int i = this.$action;
        ImageListActivity imageListActivity = this.activity;
        // Action 0 calls onActionClick. Every other value falls through to onSecondaryClick, so
        // new actions need their own case.
        switch (i) {
            case 0:
                ImageListActivity.Companion companion = ImageListActivity.Companion;
                Intrinsics.checkNotNullParameter(imageListActivity, "this$0");
                imageListActivity.onActionClick();
                return;
            default:
                ImageListActivity.Companion companion2 = ImageListActivity.Companion;
                Intrinsics.checkNotNullParameter(imageListActivity, "this$0");
                imageListActivity.onSecondaryClick();
                return;
        }
    }
}

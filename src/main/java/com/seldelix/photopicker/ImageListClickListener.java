package com.seldelix.photopicker;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * A single listener class serves two buttons, selected by action.
 */
public final class ImageListClickListener implements View.OnClickListener {
    public final int action;
    public final ImageListActivity activity;

    public ImageListClickListener(ImageListActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public final void onClick(View view) {
        ImageListActivity imageListActivity = this.activity;
        // Action 0 calls confirmSelection. Every other value falls through to toggleAlbumList, so
        // new actions need their own case.
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(imageListActivity, "this$0");
                imageListActivity.confirmSelection();
                return;
            default:
                Intrinsics.checkNotNullParameter(imageListActivity, "this$0");
                imageListActivity.toggleAlbumList();
                return;
        }
    }
}

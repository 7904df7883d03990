package com.seldelix.photopicker;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the preview at the position captured when the item was bound.
 */
public final class PreviewItemClickListener implements View.OnClickListener {
    public final ImageInfoAdapter adapter;
    public final int position;

    /**
     * The position is fixed at bind time. If items change without a rebind, the click opens the
     * old index.
     */
    public PreviewItemClickListener(ImageInfoAdapter imageInfoAdapter, int i) {
        this.adapter = imageInfoAdapter;
        this.position = i;
    }

    public final void onClick(View view) {
        ImageInfoAdapter imageInfoAdapter = this.adapter;
        int i = this.position;
        Intrinsics.checkNotNullParameter(imageInfoAdapter, "this$0");
        ImagePreviewActivity.Companion companion = ImagePreviewActivity.Companion;
        ImagePreviewActivity.Companion.start(imageInfoAdapter.context, i, null, true, false);
    }
}

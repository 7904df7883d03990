/*
 * Opens ImagePreviewActivity at the tapped grid position, using the adapter's context. The
 * position is captured when the cell is bound, so it is the adapter position from that bind.
 */
package com.seldelix.photopicker;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewItemClickListener implements View.OnClickListener {
    public final ImageInfoAdapter adapter;
    public final int position;

    public PreviewItemClickListener(ImageInfoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.adapter, "this$0");
        ImagePreviewActivity.Companion.start(this.adapter.context, this.position, null, true, false);
    }
}

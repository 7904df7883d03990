/*
 * Minimal RecyclerView holder that just wraps an item view.
 */
package com.brivorio.app.tool;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View view) {
        super(view);
    }
}

package com.brivorio.app;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView holder whose item view is a ConstraintLayout. It adds no state.
 */
public final class ConstraintViewHolder extends RecyclerView.ViewHolder {
    public ConstraintViewHolder(ConstraintLayout itemView) {
        super(itemView);
    }
}

/*
 * Fills a RecyclerView with album covers from the covers list, one row per entry. Each row shows
 * the cover image through PhotoPicker.imageLoader, the display name, the photo count in
 * parentheses, and a check mark on the row at selectedPosition. Callers change covers or
 * selectedPosition directly and then call refresh so that every row is bound again. Each row's
 * click goes to a ClickDispatcher built with action 2 and that row's position.
 */
package com.seldelix.photopicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.video.VideoControlViews;

import kotlin.jvm.functions.Function1;

import com.brivorio.app.ClickDispatcher;
import com.brivorio.app.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class CoverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public final Context context;
  /**
   * Starts empty, so the list shows no rows until a caller replaces or fills it.
   */
  public ArrayList<PhotoCoverModel> covers;
  public Function1<? super Integer, kotlin.Unit> onCoverSelected;
  /**
   * Defaults to 0, so the first row carries the check mark until a caller changes it.
   */
  public int selectedPosition;

  public final class CoverViewHolder extends RecyclerView.ViewHolder {
    public final VideoControlViews binding;

    public CoverViewHolder(View view) {
      super(view);
      // missingId always holds the ID being looked up next, so the exception below names the first
      // view that is absent; for example, if iv_cover is missing, the message names iv_cover.
      int missingId = R.id.iv_checked;
      ImageView ivChecked = view.findViewById(R.id.iv_checked);
      if (ivChecked != null) {
        missingId = R.id.iv_cover;
        ImageView ivCover = view.findViewById(R.id.iv_cover);
        if (ivCover != null) {
          missingId = R.id.tv_cover_count;
          TextView tvCoverCount = view.findViewById(R.id.tv_cover_count);
          if (tvCoverCount != null) {
            missingId = R.id.tv_cover_name;
            TextView tvCoverName = view.findViewById(R.id.tv_cover_name);
            if (tvCoverName != null) {
              // The row's root view must be a RelativeLayout, or this cast throws
              // ClassCastException.
              RelativeLayout relativeLayout = (RelativeLayout) view;
              this.binding = new VideoControlViews(ivChecked, ivCover, tvCoverCount, tvCoverName);
              return;
            }
          }
        }
      }
      throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }
  }

  public CoverAdapter(Context context, Function1<? super Integer, kotlin.Unit> onCoverSelected) {
    Intrinsics.checkNotNullParameter(context, "mContext");
    this.context = context;
    this.onCoverSelected = onCoverSelected;
    this.covers = new ArrayList<>();
  }

  /** Rebinds every row, such as after the covers or the selected row change. */
  public final void refresh() {
    notifyDataSetChanged();
  }

  @Override
  public final int getItemCount() {
    return this.covers.size();
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    Intrinsics.checkNotNullParameter(viewGroup, "parent");
    // Inflated against the parent so that the row keeps its layout width.
    View view = LayoutInflater.from(this.context).inflate(R.layout.item_image_cover_info, viewGroup, false);
    Intrinsics.checkNotNullExpressionValue(view, "from(mContext).inflate(R\u2026_cover_info, parent, false)");
    return new CoverViewHolder(view);
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Holders of any other type are left unbound.
    if (holder instanceof CoverViewHolder) {
      PhotoCoverModel photoCoverModel = this.covers.get(position);
      Intrinsics.checkNotNullParameter(photoCoverModel, "photoCoverModel");
      VideoControlViews binding = ((CoverViewHolder) holder).binding;
      ImageLoader imageLoader = PhotoPicker.imageLoader;
      if (imageLoader != null) {
        imageLoader.displayUrl(this.context, photoCoverModel.coverPath, binding.ivCover);
      }
      binding.tvCoverName.setText(photoCoverModel.displayName);
      binding.tvCoverCount.setText("(" + photoCoverModel.photoCount + ")");
      // Rows are reused, so the mark is set both ways; with selectedPosition 2, row 2 shows it and
      // a reused row 0 hides it again.
      binding.ivChecked.setVisibility(this.selectedPosition == position ? View.VISIBLE : View.GONE);
      // Action 2 of the dispatcher handles a click on this cover
      holder.itemView.setOnClickListener(new ClickDispatcher(this, position, 2));
    }
  }
}

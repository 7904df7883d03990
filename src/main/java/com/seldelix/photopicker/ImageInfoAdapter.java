/*
 * Shows photos as a grid of cells, each with a thumbnail and a checkbox, and mirrors the shared
 * selection held in MediaQuery.imagesLiveData. The cell height is computed once in the constructor
 * and applied by each new holder. On every bind the adapter loads the thumbnail through
 * PhotoPicker.imageLoader and marks the item checked when its path is in the selected list. It
 * then attaches a PreviewItemClickListener to the thumbnail and a SelectionChangeListener to the
 * checkbox. items is public and non-final, and this class only reads it.
 */
package com.seldelix.photopicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivorio.app.R;
import com.calranor.kutils.tools.DensityUtil;

import java.util.ArrayList;
import java.util.Iterator;

import compat.ContextHelper;
import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;
import viewbinding.ItemImageInfoBinding;

public final class ImageInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * This pixel height is fixed at construction, so a later change in screen width is not
     * reflected in existing or new cells.
     */
    public final int itemHeight;
    public ArrayList<PhotoModel> items;
    /**
     * The selection cap that SelectionChangeListener enforces: a new check is refused once the
     * selected list's size equals this value.
     */
    public final int maxCount;

    /**
     * Holds the binding for one inflated cell. The constructor fails fast when the layout lacks
     * either the checkbox or the thumbnail view.
     */
    public final class ImageInfoViewHolder extends RecyclerView.ViewHolder {
        public final ItemImageInfoBinding binding;

        /**
         * The layout params must already exist. onCreateViewHolder inflates with the parent for this reason, and
         * only the height is overridden.
         */
        public ImageInfoViewHolder(View view) {
            super(view);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = ImageInfoAdapter.this.itemHeight;
            view.setLayoutParams(layoutParams);
            // missingId tracks which lookup failed, so the exception names the missing view ID.
            int missingId = R.id.checkbox;
            CheckBox checkBox = view.findViewById(R.id.checkbox);
            if (checkBox != null) {
                missingId = R.id.iv_info;
                ImageView imageView = view.findViewById(R.id.iv_info);
                if (imageView != null) {
                    this.binding = new ItemImageInfoBinding((FrameLayout) view, checkBox, imageView);
                    return;
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }

        /**
         * Shared by the adapter and SelectionChangeListener. A selected cell's thumbnail gets the
         * p_black_overlay colour filter and an unselected one has any filter cleared, so a
         * recycled view does not keep a stale tint.
         */
        public static final void updateSelectionOverlay(ImageInfoViewHolder imageInfoViewHolder, ImageInfoAdapter imageInfoAdapter, boolean selected) {
            ImageView imageView = imageInfoViewHolder.binding.ivInfo;
            if (selected) {
                imageView.setColorFilter(ContextHelper.ColorCompat.getColor(imageInfoAdapter.context, R.color.p_black_overlay));
                return;
            }
            imageView.clearColorFilter();
        }
    }

    public ImageInfoAdapter(Context context, int maxCount, int spanCount) {
        // A null context throws here, before any field is set.
        Intrinsics.checkNotNullParameter(context, "mContext");
        this.context = context;
        this.maxCount = maxCount;
        // Each cell's height is the screen width minus DensityUtil.dp2px(spanCount * 2), split
        // across spanCount columns, truncated. For example, width 1080, spanCount 4 and dp2px giving 8
        // give (1080 - 8) / 4 = 268. A spanCount of 0 throws ArithmeticException.
        this.itemHeight = (context.getResources().getDisplayMetrics().widthPixels
                - DensityUtil.dp2px(spanCount * 2)) / spanCount;
        // The list starts empty, so getItemCount returns 0 until callers fill or replace items.
        this.items = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Holders of any other type are left untouched, and onCreateViewHolder only creates
        // ImageInfoViewHolder.
        if (viewHolder instanceof ImageInfoViewHolder) {
            ImageInfoViewHolder imageInfoViewHolder = (ImageInfoViewHolder) viewHolder;
            PhotoModel photoModel = this.items.get(position);
            Intrinsics.checkNotNullExpressionValue(photoModel, "mList[position]");
            ImageLoader imageLoader = PhotoPicker.imageLoader;
            // With no loader configured, no image is requested for this cell.
            if (imageLoader != null) {
                ImageView imageView = imageInfoViewHolder.binding.ivInfo;
                Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivInfo");
                imageLoader.displayPath(this.context, photoModel.path, imageView);
            }
            // The checked state is recomputed from the shared selection on every bind, matching by
            // path with a linear scan, so the model's own checked flag is overwritten rather than
            // read. For example, with a selection holding paths A and C, binding C sets it true
            // and binding B sets it false.
            boolean isSelected = false;
            Iterable<PhotoModel> selectedImages = MediaQuery.imagesLiveData.getValue();
            if (selectedImages != null) {
                Iterator<PhotoModel> it = selectedImages.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (Objects.equals(it.next().path, photoModel.path)) {
                        isSelected = true;
                        break;
                    }
                }
            }
            // setChecked runs before the new listener is attached, so on a recycled holder it
            // reaches the listener from the earlier bind. SelectionChangeListener only acts when
            // the button reports isPressed().
            photoModel.checked = isSelected;
            ((CheckBox) imageInfoViewHolder.binding.checkbox).setChecked(isSelected);
            ImageInfoViewHolder.updateSelectionOverlay(imageInfoViewHolder, this, photoModel.checked);
            ((ImageView) imageInfoViewHolder.binding.ivInfo).setOnClickListener(new PreviewItemClickListener(this, position));
            ((CheckBox) imageInfoViewHolder.binding.checkbox).setOnCheckedChangeListener(new SelectionChangeListener(this, imageInfoViewHolder, photoModel));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the returned view itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_image_info, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(mContext).inflate(R…mage_info, parent, false)");
        return new ImageInfoViewHolder(view);
    }
}

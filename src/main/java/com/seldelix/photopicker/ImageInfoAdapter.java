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

/**
 * Grid of photos whose checked state comes from imagesLiveData, matched by path. Local flags are
 * not the source of truth.
 */
public final class ImageInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final int itemHeight;
    public ArrayList<PhotoModel> items;
    public final int maxCount;

    public final class ImageInfoViewHolder extends RecyclerView.ViewHolder {
        public final ItemImageInfoBinding binding;

        /**
         * The layout params must already exist. f inflates with the parent for this reason, and
         * only the height is overridden.
         */
        public ImageInfoViewHolder(View view) {
            super(view);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = ImageInfoAdapter.this.itemHeight;
            view.setLayoutParams(layoutParams);
            // i tracks which lookup failed, so the exception names the missing view ID.
            int i = R.id.checkbox;
            CheckBox checkBox = view.findViewById(R.id.checkbox);
            if (checkBox != null) {
                i = R.id.iv_info;
                ImageView imageView = view.findViewById(R.id.iv_info);
                if (imageView != null) {
                    this.binding = new ItemImageInfoBinding((FrameLayout) view, checkBox, imageView);
                    return;
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }

        /**
         * Selected cells get a color-filter overlay, and deselected cells have the filter cleared.
         */
        public static final void updateSelectionOverlay(ImageInfoViewHolder imageInfoViewHolder, ImageInfoAdapter imageInfoAdapter, boolean selected) {
            ImageView imageView = (ImageView) imageInfoViewHolder.binding.ivInfo;
            if (selected) {
                Context context = imageInfoAdapter.context;
                Object lock = ContextHelper.sLock;
                imageView.setColorFilter(ContextHelper.ColorCompat.getColor(context, R.color.p_black_overlay));
                return;
            }
            imageView.clearColorFilter();
        }
    }

    public ImageInfoAdapter(Context mContext, int maxCount, int spanCount) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.context = mContext;
        this.maxCount = maxCount;
        // Each cell's height is the screen width minus t(mContext, spanCount * 2), split across
        // spanCount columns, truncated. For example, width 1080, spanCount 4 and t returning 8
        // give (1080 - 8) / 4 = 268. A spanCount of 0 throws ArithmeticException.
        this.itemHeight = (mContext.getResources().getDisplayMetrics().widthPixels
                - DensityUtil.dp2px(spanCount * 2)) / spanCount;
        this.items = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof ImageInfoViewHolder) {
            ImageInfoViewHolder imageInfoViewHolder = (ImageInfoViewHolder) viewHolder;
            PhotoModel photoModel = (PhotoModel) this.items.get(i);
            Intrinsics.checkNotNullExpressionValue(photoModel, "mList[position]");
            PhotoModel photoModel2 = photoModel;
            ImageLoader imageLoader = PhotoPicker.imageLoader;
            // Without a loader the image is not set, so a recycled holder keeps its previous
            // picture.
            if (imageLoader != null) {
                Context context2 = this.context;
                String str = photoModel2.path;
                ImageView imageView = (ImageView) imageInfoViewHolder.binding.ivInfo;
                Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivInfo");
                imageLoader.displayPath(context2, str, imageView);
            }
            MediaQuery mediaQuery = MediaQuery.INSTANCE;
            boolean isSelected = false;
            // Selection is matched by path, independent of PhotoModel equality.
            Iterable<PhotoModel> selectedImages = MediaQuery.imagesLiveData.getValue();
            if (selectedImages != null) {
                Iterator it = selectedImages.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (Objects.equals(((PhotoModel) it.next()).path, photoModel2.path)) {
                        isSelected = true;
                        break;
                    }
                }
            }
            photoModel2.checked = isSelected;
            ((CheckBox) imageInfoViewHolder.binding.checkbox).setChecked(isSelected);
            ImageInfoViewHolder.updateSelectionOverlay(imageInfoViewHolder, this, photoModel2.checked);
            ((ImageView) imageInfoViewHolder.binding.ivInfo).setOnClickListener(new PreviewItemClickListener(this, i));
            ((CheckBox) imageInfoViewHolder.binding.checkbox).setOnCheckedChangeListener(new SelectionChangeListener(this, imageInfoViewHolder, photoModel2));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_image_info, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(mContext).inflate(R…mage_info, parent, false)");
        return new ImageInfoViewHolder(inflate);
    }
}

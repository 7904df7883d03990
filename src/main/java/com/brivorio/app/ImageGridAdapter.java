package com.brivorio.app;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivorio.app.tool.ItemViewHolder;
import com.brivorio.app.ui.NewShareActivity;
import com.calranor.kutils.tools.DensityUtil;
import com.seldelix.photopicker.ImageLoader;
import com.seldelix.photopicker.PhotoPicker;

import java.util.ArrayList;

/**
 * Grid of image files. A tap shows the image; on the new-share screen it asks to remove it.
 */
public final class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final float itemWidth;
    public final float itemHeight;
    public final ArrayList<String> paths = new ArrayList<>();

    public ImageGridAdapter(Activity activity, float itemWidth, float itemHeight) {
        this.activity = activity;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(DensityUtil.dp2px(itemWidth), DensityUtil.dp2px(itemHeight)));
        return new ItemViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageLoader imageLoader = PhotoPicker.imageLoader;
        if (imageLoader != null) {
            imageLoader.displayPath(activity, paths.get(position), (ImageView) holder.itemView);
        }
        holder.itemView.setOnClickListener(activity instanceof NewShareActivity
                ? new ClickDispatcher(activity, position, 1)
                : new ClickDispatcher(this, position, 0));
    }
}

package com.seldelix.photopicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Image display is pluggable. ImageInfoAdapter skips loading thumbnails when no loader is set in
 * PhotoPicker.imageLoader.
 */
public interface ImageLoader {
    void displayUrl(Context context, String url, ImageView imageView);

    void displayPath(Context context, String path, ImageView imageView);

    /**
     * onSuccess receives a Boolean result once the bitmap display attempt completes.
     */
    void displayBitmap(Context context, Bitmap bitmap, ImageView imageView, Function1<? super Boolean, Unit> onSuccess);

    void displayResource(Context context, int resId, ImageView imageView);
}

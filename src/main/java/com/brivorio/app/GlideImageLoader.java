package com.brivorio.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.AndroidResourceSignature;
import com.seldelix.photopicker.ImageLoader;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Glide-backed ImageLoader for the photo picker. Each display method starts a new request from the
 * given context.
 */
public final class GlideImageLoader implements ImageLoader {

    /**
     * Turns the two listener outcomes into one boolean callback: a ready resource reports true
     * and a failed load reports false. Glide still sets the image either way.
     */
    public static final class GlideLoadListener implements RequestListener<Drawable> {
        public final Function1<Boolean, Unit> callback;

        public GlideLoadListener(Function1<? super Boolean, Unit> callback) {
            this.callback = (Function1<Boolean, Unit>) callback;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            callback.invoke(true);
            return false;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            callback.invoke(false);
            return false;
        }
    }

    @Override
    public void displayBitmap(
            Context context,
            Bitmap bitmap,
            ImageView imageView,
            Function1<? super Boolean, Unit> callback
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Only bitmap loads report their outcome. The other display methods take no callback.
        Glide.with(context)
                .asDrawable()
                .load(bitmap)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .listener(new GlideLoadListener(callback))
                .into(imageView);
    }

    @Override
    public void displayResource(Context context, int resourceId, ImageView imageView) {
        // Resource images get a signature built from the app version and the night-mode bits.
        // Images cached under another version or UI mode therefore do not match.
        Glide.with(context)
                .asDrawable()
                .load(Integer.valueOf(resourceId))
                .apply(new RequestOptions().signature(createAppVersionSignature(context)))  // 添加自定义签名
                .into(imageView);
    }

    @Override
    public void displayUrl(Context context, String url, ImageView imageView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    @Override
    public void displayPath(Context context, String path, ImageView imageView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(path, "url");
        Glide.with(context)
                .load(path)
                .centerCrop()
                .into(imageView);
    }

    /**
     * Glide's resource signature: the app version, cached per package name, combined with the
     * night-mode bits of the current configuration.
     */
    private static Key createAppVersionSignature(Context context) {
        return AndroidResourceSignature.obtain(context);
    }
}

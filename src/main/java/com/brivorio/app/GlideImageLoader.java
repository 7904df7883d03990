package com.brivorio.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.g_2;
import com.bumptech.glide.load.engine.j_2;
import com.bumptech.glide.request.e_2;
import com.bumptech.glide.request.f_2;
import com.seldelix.photopicker.ImageLoader;

import h4.l_2;

import java.util.UUID;

import kotlinx.coroutines.c0_2;

/**
 * Glide-backed ImageLoader for the photo picker. Each display method starts a new request from the
 * given context.
 */
public final class GlideImageLoader implements ImageLoader {

    /**
     * Turns the two listener outcomes into one boolean callback: a(...) reports true and b()
     * reports false.
     */
    public static final class GlideLoadListener implements e_2<Drawable> {
        public final l_2<Boolean, kotlin.l_2> callback;

        public GlideLoadListener(l_2<? super Boolean, kotlin.l_2> callback) {
            this.callback = (l_2<Boolean, kotlin.l_2>) callback;
        }

        @Override
        public void a(Object obj) {
            callback.invoke(true);
        }

        @Override
        public void b() {
            callback.invoke(false);
        }
    }

    @Override
    public void displayBitmap(
            Context context,
            Bitmap bitmap,
            ImageView imageView,
            l_2<? super Boolean, kotlin.l_2> callback
    ) {
        c0_2.j(context, "context");
        // Only bitmap loads report their outcome. The other display methods take no callback.
        com.bumptech.glide.b_2.e(context)
                .l()
                .z(bitmap)
                .a(f_2.s(j_2.a))
                .s(new GlideLoadListener(callback))
                .y(imageView);
    }

    @Override
    public void displayResource(Context context, int resourceId, ImageView imageView) {
        g_2 requestManager = com.bumptech.glide.b_2.e(context);
        com.bumptech.glide.f_2 builder = requestManager.l();
        com.bumptech.glide.f_2 resourceRequest = builder.z(Integer.valueOf(resourceId));
        // Resource images get a signature built from the app version and the night-mode bits.
        // Images cached under another version or UI mode therefore do not match.
        resourceRequest
                .a((f_2) new f_2().l(createAppVersionSignature(builder.F)))  // 添加自定义签名
                .y(imageView);
    }

    @Override
    public void displayUrl(Context context, String url, ImageView imageView) {
        c0_2.j(context, "context");
        c0_2.j(url, "url");
        com.bumptech.glide.b_2.e(context)
                .n(url)
                .y(imageView);
    }

    @Override
    public void displayPath(Context context, String url, ImageView imageView) {
        c0_2.j(context, "context");
        c0_2.j(url, "url");
        com.bumptech.glide.b_2.e(context)
                .n(url)
                .B()
                .y(imageView);
    }

    /**
     * The version signature is cached per package name in a shared map. Later calls do not query
     * PackageManager again.
     */
    private static m2.a_2 createAppVersionSignature(Context context) {
        // 1. 创建应用版本签名（按包名缓存）
        String packageName = context.getPackageName();
        v1.b_2 signature = (v1.b_2) m2.b_2.a.get(packageName);
        if (signature == null) {
            PackageInfo packageInfo;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
                packageInfo = null;
            }
            // If the package info cannot be read, a random UUID is used instead. It is cached like
            // a real version, so later calls reuse it.
            String version = packageInfo != null
                    ? String.valueOf(packageInfo.versionCode)
                    : UUID.randomUUID().toString();
            m2.d_2 newSignature = new m2.d_2(version);
            // putIfAbsent returns the entry another thread stored first. In that case that entry
            // is used, so every caller shares one signature per package.
            signature = (v1.b_2) m2.b_2.a.putIfAbsent(packageName, newSignature);
            if (signature == null) {
                signature = newSignature;
            }
        }

        // 2. 获取当前界面模式（亮色/暗色）
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

        // 3. 返回组合签名对象
        return new m2.a_2(uiMode, signature);
    }
}

package com.brivorio.app;

import android.app.Application;

import com.calranor.kutils.tools.KAppHelper;
import com.calranor.kutils.tools.KContext;
import com.seldelix.photopicker.PhotoPicker;

/**
 * Sets the app going: the context holders, top-activity tracking and the picker's image loader.
 */
public final class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        KContext.app = this;
        registerActivityLifecycleCallbacks(KAppHelper.getInstance());
        PhotoPicker.imageLoader = new GlideImageLoader();
    }
}

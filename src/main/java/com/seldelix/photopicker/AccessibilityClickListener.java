package com.seldelix.photopicker;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.seldelix.wechat.autoService.AccessibilityHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind picks the action and also the types target and activity are cast to. A mismatched pair
 * throws ClassCastException on click, not at construction.
 */
public final class AccessibilityClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Object target;
    public final int kind;


    public AccessibilityClickListener(Object object, Activity activity, int kind) {
        this.kind = kind;
        this.target = object;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:{
                // Kind 0 needs a VideoPlayerViews target and a VideoPlayActivity.
                app.video.VideoPlayerViews videoPlayerViews = (app.video.VideoPlayerViews) this.target;
                VideoPlayActivity videoPlayActivity = (VideoPlayActivity) this.activity;
                Intrinsics.checkNotNullParameter(videoPlayerViews, "$this_apply");
                Intrinsics.checkNotNullParameter(videoPlayActivity, "this$0");
                videoPlayerViews.videoView.setVisibility(View.GONE);
                videoPlayerViews.trThumbView.setVisibility(View.VISIBLE);
                helper.ActivityHelper.Impl.apply(videoPlayActivity);
                return;
            }
            default:{
                // Any other kind needs a Dialog target. The dialog is dismissed before the
                // settings screen opens.
                Dialog dialog = (Dialog)this.target;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(activity, "$mActivity");
                dialog.dismiss();
                AccessibilityHelper.INSTANCE.openSettings(activity);

            }
        }
    }
}

/*
 * Handles a click in one of two ways chosen by kind. Kind 0 hides the play icon and thumbnail and
 * starts playback in a VideoPlayActivity. Every other kind dismisses a Dialog and opens the system
 * settings page for this app. target and activity must be of the types the chosen branch casts
 * them to, or the click throws ClassCastException.
 */
package com.seldelix.photopicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind picks the action and also the types target and activity are cast to, as in
 * AccessibilityClickListener.
 */
public final class PermissionClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Object target;
    public final int kind;


    public PermissionClickListener(Object object, Activity activity, int kind) {
        this.kind = kind;
        this.target = object;
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        switch (kind) {

            case 0: {
                app.video.VideoPlayerViews videoPlayerViews = (app.video.VideoPlayerViews) this.target;
                VideoPlayActivity videoPlayActivity = (VideoPlayActivity) this.activity;
                Intrinsics.checkNotNullParameter(videoPlayerViews, "$this_apply");
                Intrinsics.checkNotNullParameter(videoPlayActivity, "this$0");
                videoPlayerViews.ivPlay.setVisibility(View.GONE);
                videoPlayerViews.trThumbView.setVisibility(View.GONE);
                videoPlayActivity.startPlayback();
            }
            break;

            // Any kind other than 0 lands here, such as 1.
            default:{
                Dialog dialog = (Dialog)this.target;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(activity, "$mActivity");
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The settings page finds the app from a URI of the form package:<package name>.
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
            }
        }
    }
}

package com.brivorio.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a link from share text: its "url" extra in a VIEW intent.
 */
public final class WebLinkRouter extends u3.Router {
    @Override
    public void open(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(extras.getString("url"))));
    }
}

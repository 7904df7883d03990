package com.brivorio.app.tool;

import android.net.Uri;
import android.view.View;

import app.compat.n_2;

import h4.l_2;

import kotlinx.coroutines.c0_2;

public final class DialogUriClickListener implements View.OnClickListener {
    public final com.google.android.material.bottomsheet.a_2 dialog;
    public final l_2 callback;
    public final Uri pathUri;

    /**
     * Holds the sheet, its callback and the URI to hand back on click.
     */
    public DialogUriClickListener(com.google.android.material.bottomsheet.a_2 dialog, l_2 call, Uri pathUri) {
        this.dialog = dialog;
        this.callback = call;
        this.pathUri = pathUri;
    }

    @Override
    public final void onClick(View v) {
        n_2 dialog = this.dialog;
        l_2 call = this.callback;
        Uri pathUri = this.pathUri;
        c0_2.j(dialog, "$dialog");
        c0_2.j(call, "$call");
        c0_2.j(pathUri, "$pathUri");
        // The sheet is dismissed before the callback receives the URI.
        dialog.dismiss();
        call.invoke(pathUri);
    }
}

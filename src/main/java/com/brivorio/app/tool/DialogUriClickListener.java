/*
 * Click handler for one option in a bottom sheet: it checks its three captured values are
 * non-null, closes the sheet, then passes the stored URI to the callback.
 */
package com.brivorio.app.tool;

import android.net.Uri;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class DialogUriClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final Function1<Uri, Unit> callback;
    public final Uri pathUri;

    public DialogUriClickListener(BottomSheetDialog dialog, Function1<Uri, Unit> callback, Uri pathUri) {
        this.dialog = dialog;
        this.callback = callback;
        this.pathUri = pathUri;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(callback, "$call");
        Intrinsics.checkNotNullParameter(pathUri, "$pathUri");
        // The sheet is dismissed first, so the callback runs after the dialog is already closed.
        dialog.dismiss();
        callback.invoke(pathUri);
    }
}

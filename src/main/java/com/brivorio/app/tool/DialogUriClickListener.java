package com.brivorio.app.tool;

import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class DialogUriClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final Function1<Uri, Unit> callback;
    public final Uri pathUri;

    /**
     * Holds the sheet, its callback and the URI to hand back on click.
     */
    public DialogUriClickListener(BottomSheetDialog dialog, Function1<Uri, Unit> call, Uri pathUri) {
        this.dialog = dialog;
        this.callback = call;
        this.pathUri = pathUri;
    }

    @Override
    public final void onClick(View v) {
        AppCompatDialog dialog = this.dialog;
        Function1<Uri, Unit> call = this.callback;
        Uri pathUri = this.pathUri;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(call, "$call");
        Intrinsics.checkNotNullParameter(pathUri, "$pathUri");
        // The sheet is dismissed before the callback receives the URI.
        dialog.dismiss();
        call.invoke(pathUri);
    }
}

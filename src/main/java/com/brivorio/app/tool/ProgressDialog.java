/*
 * Non-cancellable dialog that shows a spinner above a message, with the whole layout built in code
 * in onCreate. ShareUtils.showLoadingDialog creates and shows one, and the caller must dismiss it.
 */
package com.brivorio.app.tool;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.calranor.kutils.tools.DensityUtil;

public final class ProgressDialog extends Dialog {

    public final CharSequence message;

    public ProgressDialog(Activity activity, CharSequence message) {
        super(activity);
        this.message = message;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back key cannot close it, so it stays up until code dismisses it.
        setCancelable(false);
        final LinearLayoutCompat layout = new LinearLayoutCompat(getContext());
        // Horizontal padding is 30dp and vertical padding is half of that by integer division. For
        // example, if 30dp is 90px, the sides get 90 and top and bottom 45.
        int linePadding = DensityUtil.dp2px(30.0F);
        layout.setPadding(linePadding, linePadding / 2, linePadding, linePadding / 2);
        layout.setOrientation(LinearLayoutCompat.VERTICAL);
        layout.addView(new ProgressBar(layout.getContext()));
        TextView msgLabel = new TextView(layout.getContext());
        // The label gets a top gap of a third of the padding, 30px in the 90px example.
        msgLabel.setPadding(0, linePadding / 3, 0, 0);
        msgLabel.setText(message);
        layout.addView(msgLabel);
        setContentView(layout);
    }
}

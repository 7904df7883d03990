/*
 * Shows one bitmap full-content in a styled dialog. The image view is built in code, and a tap on
 * it closes the dialog through DialogClickListener type 1.
 */
package com.brivorio.app.tool;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.brivorio.app.R;

public final class ImageDialog extends Dialog {
    public final Bitmap bitmap;

    public ImageDialog(Activity activity, Bitmap bitmap) {
        super(activity, R.style.Theme_Wechatlibrary_ImageDialog);
        this.bitmap = bitmap;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView display = new ImageView(getContext());
        setContentView(display);
        display.setImageBitmap(bitmap);
        // Type 1 casts the target to ImageDialog, so this instance must be passed.
        display.setOnClickListener(new DialogClickListener(this, 1));
    }
}

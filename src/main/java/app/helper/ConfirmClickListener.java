/*
 * Forwards a dialog button click to the held PromptDialog's onConfirm, whatever button or
 * DialogInterface raised it.
 */
package app.helper;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final PromptDialog dialog;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.onConfirm();
    }

    public ConfirmClickListener(PromptDialog dialog) {
        this.dialog = dialog;
    }
}

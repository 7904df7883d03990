/*
 * Handles a dialog button click as a refusal: the PromptDialog's result listener, when set, gets
 * false, and the static PromptDialog.current is then cleared.
 */
package app.helper;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {

    public final PromptDialog dialog;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PromptDialog.ResultListener listener = this.dialog.resultListener;
        if (listener != null) {
            listener.onResult(false);
        }
        PromptDialog.current = null;
    }

    public CancelClickListener(PromptDialog dialog) {
        this.dialog = dialog;
    }
}

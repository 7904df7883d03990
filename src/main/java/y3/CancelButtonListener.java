/*
 * Ties a CommonDialog's cancel click to its cancelAction.
 */
package y3;

import android.view.View;

/**
 * Dismisses the dialog, then runs its cancel action.
 */
public final class CancelButtonListener implements View.OnClickListener {
    public final CommonDialog dialog;

    public CancelButtonListener(CommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.alertDialog.dismiss();
        // The field is read at click time, so a cancelAction assigned after the listener was
        // attached still runs; a null one means dismiss only.
        if (dialog.cancelAction != null) {
            dialog.cancelAction.run();
        }
    }
}

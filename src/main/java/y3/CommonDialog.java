/*
 * Wraps an AlertDialog built around one inflated dialog_common view; the setters find their views
 * in that view by id and set text and clicks, while dismissal happens in the confirm lambda or in
 * CancelButtonListener, which also runs cancelAction.
 */
package y3;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivorio.app.R;

/**
 * A dialog on R.layout.dialog_common: title, message, an optional cancel button and a confirm
 * button. Callers fill it in and show alertDialog.
 */
public final class CommonDialog {
    public final AlertDialog alertDialog;
    public final View view;
    public CancelAction cancelAction;

    public CommonDialog(Context context) {
        // Inflated with no parent; the builder then adopts the view, and the dialog is created but
        // not shown.
        view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null, false);
        alertDialog = new AlertDialog.Builder(context).setView(view).create();
    }

    public void setTitle(String title) {
        ((TextView) findView(R.id.tv_title)).setText(title);
    }

    public View findView(int id) {
        return view.findViewById(id);
    }

    /**
     * The listener, when there is one, runs before the dialog is dismissed.
     */
    public void setConfirmButton(String text, View.OnClickListener listener) {
        TextView confirm = (TextView) findView(R.id.tv_confirm);
        confirm.setText(text);
        // Each call replaces the previous click listener; with a null listener a click only
        // dismisses.
        confirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            alertDialog.dismiss();
        });
    }
}

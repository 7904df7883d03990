/*
 * Builds and shows CommonDialog message boxes. showAlert offers only a confirm button, and
 * showDialogWithCancel also reveals a cancel view. showConfirm and showInfo call those two with
 * fixed title and button text.
 */
package app.helper;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivorio.app.R;

public final class DialogUtils {

    public static void showAlert(Context context, String message, View.OnClickListener listener) {
        y3.CommonDialog dialog = new y3.CommonDialog(context);
        dialog.setTitle("提示");
        TextView messageView = (TextView) dialog.findView(R.id.tv_message);
        messageView.setText(message);
        dialog.setConfirmButton("确定", listener);
        dialog.alertDialog.show();
    }

    /**
     * Returns the shown dialog so the caller can keep it or act on it later.
     */
    public static y3.CommonDialog showDialogWithCancel(Context context, String title, String message, String confirmText, View.OnClickListener listener) {
        y3.CommonDialog dialog = new y3.CommonDialog(context);
        dialog.setTitle(title);
        TextView messageView = (TextView) dialog.findView(R.id.tv_message);
        messageView.setText(message);
        TextView cancelButton = (TextView) dialog.findView(R.id.tv_cancel);
        cancelButton.setText("取消");
        // The cancel view is made visible and given its own listener bound to this dialog;
        // showAlert leaves that view untouched.
        cancelButton.setVisibility(View.VISIBLE);
        dialog.cancelAction = new y3.CancelAction();
        cancelButton.setOnClickListener(new y3.CancelButtonListener(dialog));
        dialog.setConfirmButton(confirmText, listener);
        dialog.alertDialog.show();
        return dialog;
    }

    public static void showConfirm(Context context, String message, View.OnClickListener listener) {
        showDialogWithCancel(context, "提示", message, "确定", listener);
    }

    public static void showInfo(Context context, String message) {
        // The null listener is passed straight to setConfirmButton.
        showAlert(context, message, null);
    }
}

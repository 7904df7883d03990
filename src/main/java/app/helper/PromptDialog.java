package app.helper;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A yes/no prompt that reports its answer to resultListener. The prompt on screen is current.
 */
public final class PromptDialog {
    public interface ResultListener {
        void onResult(boolean confirmed);
    }

    public static PromptDialog current;
    public final ResultListener resultListener;
    public final AlertDialog dialog;

    public PromptDialog(Context context, String message, ResultListener resultListener) {
        this.resultListener = resultListener;
        dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", new ConfirmClickListener(this))
                .setNegativeButton("取消", new CancelClickListener(this))
                .create();
    }

    public void show() {
        current = this;
        dialog.show();
    }

    /**
     * Reports true only when a listener is set; current is cleared in every case.
     */
    public void onConfirm() {
        if (resultListener != null) {
            resultListener.onResult(true);
        }
        current = null;
    }
}

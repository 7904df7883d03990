/*
 * CommonDialog holds one in its public cancelAction field, which CancelButtonListener reads at
 * click time.
 */
package y3;

/**
 * What a dialog's cancel button does after the dialog is dismissed; by default nothing more.
 */
public class CancelAction {
    public void run() {
    }
}

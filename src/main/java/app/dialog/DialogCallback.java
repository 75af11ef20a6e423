/*
 * Receives the cancel or confirm outcome from a dialog's buttons.
 */
package app.dialog;

public interface DialogCallback {
    void onCancel(BaseDialog baseDialog);

    void onConfirm(BaseDialog baseDialog);
}

/*
 * Callback pair; ConfirmClickListener calls exactly one of the two per button click, after the
 * dialog is dismissed.
 */
package dialogs;

/**
 * Listener of ConfirmAlertDialog: which of its two buttons closed it.
 */
public interface ConfirmAlertListener {
    void onCancel();

    void onConfirm();
}

/*
 * MsgConfirmClickListener calls exactly one of these per click, after closing the dialog.
 */
package o4;

/**
 * Answer of ui/dialog/MsgConfirmDialog: which of its two buttons closed it.
 */
public interface ConfirmListener {
    void onCancel();

    void onConfirm();
}

/*
 * No arguments are passed, so the listener cannot tell how the dialog closed.
 */
package o4;

/**
 * Told by ui/dialog/EditDialog when it really closes (not when a dismiss only drops the field's focus).
 */
public interface EditDialogDismissListener {
    void onDismiss();
}

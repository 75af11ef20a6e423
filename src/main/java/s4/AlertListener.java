/*
 * Has no arguments and no cancel path, since the dialog has a single button.
 */
package s4;

/**
 * Listener of MsgAlertDialog: told when its one button closed the dialog.
 */
public interface AlertListener {
    void onConfirm();
}

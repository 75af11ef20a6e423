/*
 * Called by PhoneTrackingRunWarningClickListener after the dialog has already closed.
 */
package s4;

/**
 * Listener of PhoneTrackingRunWarningDialog: its first button cancels the run, its second goes on with it.
 */
public interface PhoneTrackingRunWarningListener {
    void onCancel();

    void onConfirm();
}

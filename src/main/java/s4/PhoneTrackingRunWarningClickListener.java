/*
 * One instance per button, with its index fixed at construction; a click closes the dialog, then
 * picks the listener method by index.
 */
package s4;

import android.view.View;

import com.pelrovan.ifootagemoco.ui2.dialog.PhoneTrackingRunWarningDialog;

/**
 * Button clicks of PhoneTrackingRunWarningDialog: index 0 the first button (cancel), 1 the second (confirm).
 * The dialog closes, then its listener, if any, is told.
 */
public final class PhoneTrackingRunWarningClickListener implements View.OnClickListener {
    public final PhoneTrackingRunWarningDialog dialog;
    public final int index;

    public PhoneTrackingRunWarningClickListener(PhoneTrackingRunWarningDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Closing comes first, so the click still dismisses the dialog when no listener is set.
        this.dialog.dismissOverlay();
        PhoneTrackingRunWarningListener listener = this.dialog.getListener();
        if (listener == null) {
            return;
        }
        // Only index 0 cancels; every other index confirms.
        if (this.index == 0) {
            listener.onCancel();
        } else {
            listener.onConfirm();
        }
    }
}

/*
 * Handles a click on either ConfirmAlertDialog button, with one instance per button told apart by
 * index.
 */
package dialogs;

import android.view.View;

import com.pelrovan.ifootagemoco.ui2.dialog.ConfirmAlertDialog;

/**
 * Button clicks of ConfirmAlertDialog: index 0 cancel, 1 confirm. The dialog closes, then its listener, if
 * any, is told.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final ConfirmAlertDialog dialog;
    public final int index;

    public ConfirmClickListener(ConfirmAlertDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Dismissing first means the listener runs with the overlay already gone. Any index other
        // than 0 counts as confirm.
        this.dialog.dismissOverlay();
        ConfirmAlertListener listener = this.dialog.getListener();
        // With no listener set, the click only closes the dialog.
        if (listener == null) {
            return;
        }
        if (this.index == 0) {
            listener.onCancel();
        } else {
            listener.onConfirm();
        }
    }
}

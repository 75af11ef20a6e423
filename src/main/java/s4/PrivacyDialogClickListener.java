/*
 * One instance per button; a click closes the dialog, then reports agreement or refusal to the
 * dialog's listener according to its index.
 */
package s4;

import android.view.View;

import com.pelrovan.ifootagemoco.ui2.dialog.PrivacyDialog;

/**
 * Button clicks of PrivacyDialog: index 0 the second button (disagree), 1 the first (agree). The dialog
 * closes, then its listener, if any, is told.
 */
public final class PrivacyDialogClickListener implements View.OnClickListener {
    public final PrivacyDialog dialog;
    public final int index;

    public PrivacyDialogClickListener(PrivacyDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // The click closes the dialog even when no listener is set.
        this.dialog.dismissOverlay();
        PrivacyDialogListener listener = this.dialog.getListener();
        if (listener == null) {
            return;
        }
        // Only index 0 reports refusal; any other index reports agreement.
        if (this.index == 0) {
            listener.onDisagree();
        } else {
            listener.onAgree();
        }
    }
}

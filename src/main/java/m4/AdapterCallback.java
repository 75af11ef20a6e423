/*
 * Carries a row pick out of an overlay dialog's list and then closes that dialog. Only kind 15
 * acts, and target must then be a CamResolutionSelectorDialog; onDismiss does nothing.
 */
package m4;

import app.listener.ModeSelectedListener;

import com.pelrovan.ifootagemoco.ui2.dialog.CamResolutionSelectorDialog;

/**
 * List callback of the overlay dialogs; the kind tells which dialog's list it serves. Kind 15: a row of
 * CamResolutionSelectorDialog was picked; the choice goes to the dialog's listener and the dialog closes.
 */
public final class AdapterCallback implements ModeSelectedListener {
    public final int kind;
    public final Object target;

    public AdapterCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onValueChanged(int index, Object value) {
        // Every other kind ignores the pick, so nothing is forwarded and no dialog closes.
        if (kind == 15) {
            CamResolutionSelectorDialog dialog = (CamResolutionSelectorDialog) target;
            // The choice goes out before the dialog closes, and getDismissListener must return a
            // listener here.
            dialog.getDismissListener().onValueChanged(index, value);
            dialog.dismissOverlay();
        }
    }
}

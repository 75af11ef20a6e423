/*
 * Click handler for the two buttons of a ConfirmDialog. It dismisses the dialog, then reports the
 * choice to the dialog's listener, which it treats as a DialogCallback.
 */
package app.dialog;

import android.view.View;

import app.camera.settings.ConfirmDialog;

public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final ConfirmDialog dialog;

    public ButtonClickListener(ConfirmDialog dialog, int i) {
        this.kind = i;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 is reported as a cancel and every other kind as a confirm. In both cases the
        // dialog is dismissed before the callback runs.
        switch (this.kind) {
            case 0:
                ConfirmDialog dialog = this.dialog;
                dialog.dismiss();
                ((DialogCallback) dialog.listener).onCancel(dialog);
                return;
            default:
                ConfirmDialog dialog2 = this.dialog;
                dialog2.dismiss();
                ((DialogCallback) dialog2.listener).onConfirm(dialog2);
                return;
        }
    }
}

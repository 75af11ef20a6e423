/*
 * Handles clicks for a ConfirmDialog: type 0 only dismisses it, while any other type dismisses it
 * and then passes the dialog to its listener's onConfirm if a listener is set.
 */
package app.camera.settings;

import android.view.View;

public final class ConfirmButtonListener implements View.OnClickListener {
    public final int type;
    public final ConfirmDialog dialog;

    public ConfirmButtonListener(ConfirmDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        // Any type other than 0 falls through to the confirm path below.
        switch (type) {
            case 0: {
                Object dialog3 = dialog;
                ((ConfirmDialog) dialog3).dismiss();
                return;
            }
        }
        ConfirmDialog dialog = this.dialog;
        dialog.dismiss();

        DialogResultListener kind = (DialogResultListener) dialog.listener;
        if (kind != null) {
            kind.onConfirm(dialog);
        }
    }
}

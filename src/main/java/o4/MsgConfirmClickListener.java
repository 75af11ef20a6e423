/*
 * One instance per button, with its kind fixed at construction, turns a click into a close
 * followed by one listener call.
 */
package o4;

import android.view.View;

import com.pelrovan.ifootagemoco.ui.dialog.MsgConfirmDialog;

/**
 * Click listener of ui/dialog/MsgConfirmDialog's buttons; kind 0 is cancel, kind 1 confirm. The
 * dialog closes, then its listener (if any) hears which button it was.
 */
public final class MsgConfirmClickListener implements View.OnClickListener {
    public final MsgConfirmDialog dialog;
    public final int kind;

    public MsgConfirmClickListener(MsgConfirmDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The dialog is already gone when the listener runs, and a dialog with no listener still
        // closes.
        dialog.dismissOverlay();
        ConfirmListener listener = dialog.getListener();
        if (listener == null) {
            return;
        }
        // Any kind other than 1 counts as cancel.
        if (kind == 1) {
            listener.onConfirm();
        } else {
            listener.onCancel();
        }
    }
}

/*
 * Applies a hold time chosen in a dialog to the VideoParam.Params given at construction. It then
 * redraws the control screen and sends the parameters to the device. Dismissing the dialog
 * deselects the hold-time cover.
 */
package app.nano2.ui;

import app.dialog.ResultCallback;

import com.pelrovan.ifootagemoco.bean.nano2.VideoParam;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlActivity;

public final class HoldTimeDialogListener implements ResultCallback {
    public final VideoParam.Params params;
    public final Nano2CtrlActivity activity;

    @Override
    public final void onDismiss() {
        this.activity.getBinding().holdTimeCover.setSelected(false);
    }

    @Override
    public final void onResult(Object obj) {
        // The Params object is the one passed in at construction, so the new hold time is written
        // into the caller's instance. A non-Integer result throws before anything changes.
        this.params.setHoldTime((Integer) obj);
        int i = Nano2CtrlActivity.DEFAULT_VALUE;
        Nano2CtrlActivity nano2CtrlActivity = this.activity;
        nano2CtrlActivity.refreshUi();
        // Runs after refreshUi, so the screen shows the new hold time even before the send
        // completes.
        nano2CtrlActivity.sendParams();
    }

    public HoldTimeDialogListener(VideoParam.Params params, Nano2CtrlActivity nano2CtrlActivity) {
        this.params = params;
        this.activity = nano2CtrlActivity;
    }
}

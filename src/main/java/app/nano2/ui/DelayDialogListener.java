/*
 * Handles the delay dialog. The chosen seconds are written to the activity, saved in the
 * ControlSaveParams singleton and reflected in the interval text. Dismissing the dialog deselects
 * the delay cover whether or not a value was chosen.
 */
package app.nano2.ui;

import app.dialog.ResultCallback;

import com.pelrovan.ifootagemoco.bean.nano.ControlSaveParams;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlActivity;

public final class DelayDialogListener implements ResultCallback {
    public final Nano2CtrlActivity activity;

    @Override
    public final void onDismiss() {
        this.activity.getBinding().delayCover.setSelected(false);
    }

    @Override
    public final void onResult(Object obj) {
        // The result is unboxed as an Integer. Any other type throws ClassCastException, and null
        // throws NullPointerException before any state changes.
        int intValue = (Integer) obj;
        Nano2CtrlActivity nano2CtrlActivity = this.activity;
        nano2CtrlActivity.delaySeconds = intValue;
        // The value saved is read back from the activity after it is assigned, so the stored
        // setting and the activity's field always match.
        ControlSaveParams.Companion.getInstance().setDelay(nano2CtrlActivity.delaySeconds);
        nano2CtrlActivity.updateIntervalText();
    }

    public DelayDialogListener(Nano2CtrlActivity nano2CtrlActivity) {
        this.activity = nano2CtrlActivity;
    }
}

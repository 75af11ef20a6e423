/*
 * Handles the macro fine-tuning dialog. The chosen integer is stored on the activity, saved in the
 * ControlSaveParams singleton and followed by a UI refresh. Dismissing the dialog has no effect.
 */
package app.nano2.ui;

import app.dialog.ResultCallback;

import com.pelrovan.ifootagemoco.bean.nano.ControlSaveParams;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlActivity;

public final class MacroFineTuningListener implements ResultCallback {
    public final Nano2CtrlActivity activity;

    @Override
    public final void onDismiss() {
    }

    @Override
    public final void onResult(Object obj) {
        // Unboxed as an Integer, so a null or non-Integer result throws before the activity is
        // changed.
        int intValue = (Integer) obj;
        Nano2CtrlActivity nano2CtrlActivity = this.activity;
        nano2CtrlActivity.macroFineTuning = intValue;
        ControlSaveParams.Companion.getInstance().setMacroFineTuning(nano2CtrlActivity.macroFineTuning);
        nano2CtrlActivity.refreshUi();
    }

    public MacroFineTuningListener(Nano2CtrlActivity nano2CtrlActivity) {
        this.activity = nano2CtrlActivity;
    }
}

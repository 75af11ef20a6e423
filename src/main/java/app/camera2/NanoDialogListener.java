/*
 * One listener object covering three callback roles for NanoCameraActivity. Confirming a dialog
 * returns the run state to Idle. A popup's digit list sets the stop-motion output time. A selected
 * RunMode is stored, saved into the control params and applied. Only onDismiss depends on variant.
 */
package app.camera2;

import app.camera.settings.DialogResultListener;
import app.dialog.BaseDialog;
import app.listener.ModeSelectedListener;
import app.nano.popup.PopupListener;
import app.nano.popup.RunModePopup;
import com.pelrovan.ifootagemoco.bean.nano.enmus.RunMode;
import com.pelrovan.ifootagemoco.bean.nano.enmus.RunState;
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoCameraActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class NanoDialogListener implements PopupListener, ModeSelectedListener, DialogResultListener {
    public final int variant;
    public final NanoCameraActivity activity;

    public NanoDialogListener(int i, NanoCameraActivity nanoCameraActivity) {
        this.variant = i;
        this.activity = nanoCameraActivity;
    }

    private final void resetState() {
    }

    @Override // app.camera.settings.DialogResultListener
    public void onConfirm(BaseDialog baseDialog) {
        Intrinsics.checkNotNullParameter(baseDialog, "dialog");
        baseDialog.dismiss();
        NanoCameraActivity nanoCameraActivity = this.activity;
        RunState runState = nanoCameraActivity.runState;
        RunState runState2 = RunState.Idle;
        // setRunState is called only when the state really changes.
        if (runState != runState2) {
            nanoCameraActivity.setRunState(runState2);
        }
    }

    @Override // app.nano.popup.PopupListener
    public void onListUpdated(ArrayList arrayList) {
        Object obj = arrayList.get(0);
        Object obj2 = arrayList.get(1);
        Object obj3 = arrayList.get(2);
        // The first three entries are joined as digits: [0, 4, 5] becomes "045" and parses to 45,
        // while [0, 0, 0] gives 0 and is raised to the minimum of 1. With fewer than three
        // entries, or with joined text that is not an integer, this throws.
        int parseInt = Integer.parseInt("" + obj + obj2 + obj3);
        if (parseInt < 1) {
            parseInt = 1;
        }
        this.activity.setStopMotionOutputTime(parseInt);
    }

    @Override // app.nano.popup.PopupListener
    public void onDismiss() {
        switch (this.variant) {
            case 0:
                // Variant 0 is the output-time popup; dismissing it clears the button's selected
                // look, and other variants do nothing.
                this.activity.getBinding().btnOutputTime.setSelected(false);
                return;
            default:
                return;
        }
    }

    @Override // app.listener.ModeSelectedListener
    public void onValueChanged(int i, Object obj) {
        // A null value is ignored; any other value must be a RunMode or the cast throws.
        if (obj != null) {
            RunMode runMode = (RunMode) obj;
            NanoCameraActivity nanoCameraActivity = this.activity;
            // The field is set before it is copied into the saved control params and applied, and
            // the run mode popup is closed last.
            nanoCameraActivity.runMode = runMode;
            nanoCameraActivity.getControlSaveParams().setRunMode(nanoCameraActivity.runMode);
            nanoCameraActivity.applyRunMode();
            RunModePopup runModePopup = nanoCameraActivity.oldHelper;
            if (runModePopup != null) {
                runModePopup.dismiss();
            }
        }
    }
}

/*
 * Applies an output time picked for one stop-motion key point by writing it into that point's
 * parameter set, refreshing the UI and sending the parameters. It also clears the output time
 * cover highlight when the dialog closes.
 */
package app.nano2.ui;

import app.dialog.IntValueListener;

import com.pelrovan.ifootagemoco.bean.nano2.StopMotionParam;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlActivity;

public final class StopMotionOutputTimeCallback implements IntValueListener {
    public final StopMotionParam.Params params;
    public final Nano2CtrlActivity activity;

    public StopMotionOutputTimeCallback(StopMotionParam.Params params, Nano2CtrlActivity activity) {
        this.params = params;
        this.activity = activity;
    }

    @Override
    public final void onValueSelected(int value) {
        StopMotionParam.Params p = params;
        p.setOutputTime(value);
        Nano2CtrlActivity nc = activity;
        int x = Nano2CtrlActivity.DEFAULT_VALUE;
        nc.refreshUi();
        nc.sendParams();
    }

    @Override
    public final void onDismiss() {
        activity.getBinding().outputTimeCover.setSelected(false);
    }
}

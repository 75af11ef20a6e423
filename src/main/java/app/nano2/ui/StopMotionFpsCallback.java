/*
 * Applies an fps picked from the list dialog to one stop-motion key point, then refreshes the UI
 * and sends the parameters. It also clears the fps cover highlight when the dialog closes.
 */
package app.nano2.ui;

import app.dialog.ResultCallback;

import com.pelrovan.ifootagemoco.bean.nano2.StopMotionParam;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlActivity;

public final class StopMotionFpsCallback implements ResultCallback {
    public final StopMotionParam.Params params;
    public final Nano2CtrlActivity activity;

    public StopMotionFpsCallback(StopMotionParam.Params params, Nano2CtrlActivity activity) {
        this.params = params;
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.getBinding().fpsCover.setSelected(false);
    }

    @Override
    public final void onResult(Object obj) {
        // obj must be an Integer. Any other type fails the cast, and null fails the unboxing.
        int value = ((Integer) obj).intValue();
        StopMotionParam.Params p = params;
        p.setFps(value);
        Nano2CtrlActivity nc = activity;
        int x = Nano2CtrlActivity.DEFAULT_VALUE;
        nc.refreshUi();
        nc.sendParams();
    }
}

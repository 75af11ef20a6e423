/*
 * Applies an fps picked from the list dialog to one timelapse key point, then refreshes the UI and
 * sends the parameters. It also clears the fps cover highlight when the dialog closes.
 */
package app.nano2.ui;

import app.dialog.ResultCallback;

import com.pelrovan.ifootagemoco.bean.nano2.TimelapseParam;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlActivity;

public final class TimelapseFpsCallback implements ResultCallback {
    public final TimelapseParam.Params params;
    public final Nano2CtrlActivity activity;

    public TimelapseFpsCallback(TimelapseParam.Params params, Nano2CtrlActivity activity) {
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
        TimelapseParam.Params p = params;
        p.setFps(value);
        Nano2CtrlActivity nc = activity;
        int x = Nano2CtrlActivity.DEFAULT_VALUE;
        nc.refreshUi();
        nc.sendParams();
    }
}

/*
 * Applies a speed picked for one video key point, refreshes the UI and sends the parameters, then
 * clears the speed cover highlight when the dialog closes.
 */
package app.nano2.ui;

import app.dialog.ValueResultListener;

import com.pelrovan.ifootagemoco.bean.nano2.VideoParam;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlActivity;

public final class VideoSpeedCallback implements ValueResultListener {
    public final VideoParam.Params params;
    public final Nano2CtrlActivity activity;

    public VideoSpeedCallback(VideoParam.Params params, Nano2CtrlActivity activity) {
        this.params = params;
        this.activity = activity;
    }

    @Override
    public final void onValueSelected(int value) {
        VideoParam.Params p = params;
        // Choosing a speed sets timeSpeedMode to 1 and resets output time to 0 before the UI is
        // refreshed and the parameters are sent.
        p.setTimeSpeedMode(1);
        p.setSpeed(value);
        p.setOutputTime(0);
        Nano2CtrlActivity nc = activity;
        int x = Nano2CtrlActivity.DEFAULT_VALUE;
        nc.refreshUi();
        nc.sendParams();
    }

    @Override
    public final void onDismiss() {
        activity.getBinding().speedCover.setSelected(false);
    }
}

/*
 * Holds one timelapse key point's parameter set together with the control activity.
 * ControlClickListener passes an instance to the timelapse interval dialog.
 */
package app.nano2.ui;

import com.pelrovan.ifootagemoco.bean.nano2.TimelapseParam;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlActivity;

public final class TimelapseParamHolder {
    public final TimelapseParam.Params params;
    public final Nano2CtrlActivity activity;

    public TimelapseParamHolder(TimelapseParam.Params params, Nano2CtrlActivity activity) {
        this.params = params;
        this.activity = activity;
    }
}

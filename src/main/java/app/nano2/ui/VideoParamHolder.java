/*
 * Pairs a VideoParam.Params with the Nano2 control activity in two final fields and adds no
 * behaviour of its own.
 */
package app.nano2.ui;

import com.pelrovan.ifootagemoco.bean.nano2.VideoParam;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlActivity;

public final class VideoParamHolder {
    public final VideoParam.Params params;
    public final Nano2CtrlActivity activity;

    public VideoParamHolder(VideoParam.Params params, Nano2CtrlActivity activity) {
        this.params = params;
        this.activity = activity;
    }
}

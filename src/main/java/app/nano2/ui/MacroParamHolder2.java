/*
 * Pairs a MacroParam.Params with the Nano2 control activity in two final fields and adds no
 * behaviour of its own.
 */
package app.nano2.ui;

import com.pelrovan.ifootagemoco.bean.nano2.MacroParam;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlActivity;

public final class MacroParamHolder2 {
    public final MacroParam.Params params;
    public final Nano2CtrlActivity activity;

    public MacroParamHolder2(MacroParam.Params params, Nano2CtrlActivity activity) {
        this.params = params;
        this.activity = activity;
    }
}

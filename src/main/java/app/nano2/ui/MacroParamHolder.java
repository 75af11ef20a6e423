/*
 * Holds one macro key point's parameter set together with the control activity.
 * ControlClickListener passes an instance to the macro interval picker.
 */
package app.nano2.ui;

import com.pelrovan.ifootagemoco.bean.nano2.MacroParam;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlActivity;

public final class MacroParamHolder {
    public final MacroParam.Params params;
    public final Nano2CtrlActivity activity;

    public MacroParamHolder(MacroParam.Params params, Nano2CtrlActivity activity) {
        this.params = params;
        this.activity = activity;
    }
}

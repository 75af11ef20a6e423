package g4;

import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.pelrovan.ifootagemoco.widget.IFootageSwitch;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelControlSS999Picker;

/**
 * View binding of the macro step dialog (ControlMacroStepDialog): bottom label, bottom number, picker, switch.
 */
public final class MacroStepBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final TextView p;
    public final TextView q;
    public final WheelControlSS999Picker r;
    public final IFootageSwitch s;

    public MacroStepBinding(RelativeLayout rootView, TextView p, TextView q, WheelControlSS999Picker r, IFootageSwitch s) {
        this.rootView = rootView;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}

package g4;

import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelControlMacroIntervalPicker;

/**
 * View binding of the macro interval dialog (ControlMacroIntervalDialog): picker and title.
 */
public final class MacroIntervalBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final WheelControlMacroIntervalPicker p;
    public final TextView q;

    public MacroIntervalBinding(RelativeLayout rootView, WheelControlMacroIntervalPicker p, TextView q) {
        this.rootView = rootView;
        this.p = p;
        this.q = q;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}

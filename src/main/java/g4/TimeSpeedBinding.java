package g4;

import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.pelrovan.ifootagemoco.widget.IFootageSwitch;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelControlMMSSPicker;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelControlSpeedPicker;

/**
 * View binding of the time or speed dialog (ControlTimeSpeedDialog): bottom label, bottom number, duration picker, mode switch, rotation time picker.
 */
public final class TimeSpeedBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final TextView p;
    public final TextView q;
    public final WheelControlSpeedPicker r;
    public final IFootageSwitch s;
    public final WheelControlMMSSPicker t;

    public TimeSpeedBinding(RelativeLayout rootView, TextView p, TextView q, WheelControlSpeedPicker r, IFootageSwitch s, WheelControlMMSSPicker t) {
        this.rootView = rootView;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}

package g4;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.pelrovan.ifootagemoco.widget.IFootageSwitch;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelControlBufferPicker;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelControlExposurePicker;

/**
 * View binding of the timelapse time dialog (ControlTimelapseTimeDialog): buffer and exposure pickers, switch group, interval switch, start time, interval, title and total time texts.
 */
public final class TimelapseTimeBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final WheelControlBufferPicker p;
    public final WheelControlExposurePicker q;
    public final LinearLayout r;
    public final IFootageSwitch s;
    public final TextView t;
    public final TextView u;
    public final TextView v;
    public final TextView w;

    public TimelapseTimeBinding(RelativeLayout rootView, WheelControlBufferPicker p, WheelControlExposurePicker q, LinearLayout r, IFootageSwitch s, TextView t, TextView u, TextView v, TextView w) {
        this.rootView = rootView;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
        this.w = w;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}

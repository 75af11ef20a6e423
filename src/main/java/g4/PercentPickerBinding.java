package g4;

import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelControlSpeedPicker;

/**
 * View binding of the percent dialog (ControlPercentPickerDialog): picker and title.
 */
public final class PercentPickerBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final WheelControlSpeedPicker p;
    public final TextView q;

    public PercentPickerBinding(RelativeLayout rootView, WheelControlSpeedPicker p, TextView q) {
        this.rootView = rootView;
        this.p = p;
        this.q = q;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}

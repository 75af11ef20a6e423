/*
 * Holds the percent dialog's root, picker and title as passed, with no lookup or check.
 */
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
    /**
     * Typed as WheelControlSpeedPicker, the same class TimeSpeedBinding uses for its duration
     * wheel, so both dialogs share one wheel type.
     */
    public final WheelControlSpeedPicker picker;
    public final TextView title;

    public PercentPickerBinding(RelativeLayout rootView, WheelControlSpeedPicker picker, TextView title) {
        this.rootView = rootView;
        this.picker = picker;
        this.title = title;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}

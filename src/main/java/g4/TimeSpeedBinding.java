/*
 * Stores the views of the time or speed dialog: two bottom texts, two wheels of different types
 * and a mode switch, all kept as passed.
 */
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
    public final TextView timeSpeedBottomLabel;
    public final TextView timeSpeedBottomNum;
    /**
     * durationPicker is a WheelControlSpeedPicker, while rotationTimePicker is a
     * WheelControlMMSSPicker. Because the two wheels are separate types, the constructor cannot
     * take one in place of the other.
     */
    public final WheelControlSpeedPicker durationPicker;
    public final IFootageSwitch modeSwitcher;
    public final WheelControlMMSSPicker rotationTimePicker;

    /**
     * Constructor order is label, number, duration picker, switch, rotation picker. The two
     * leading TextViews share a type, so swapping them compiles and binds each to the other's
     * view.
     */
    public TimeSpeedBinding(RelativeLayout rootView, TextView timeSpeedBottomLabel, TextView timeSpeedBottomNum, WheelControlSpeedPicker durationPicker, IFootageSwitch modeSwitcher, WheelControlMMSSPicker rotationTimePicker) {
        this.rootView = rootView;
        this.timeSpeedBottomLabel = timeSpeedBottomLabel;
        this.timeSpeedBottomNum = timeSpeedBottomNum;
        this.durationPicker = durationPicker;
        this.modeSwitcher = modeSwitcher;
        this.rotationTimePicker = rotationTimePicker;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}

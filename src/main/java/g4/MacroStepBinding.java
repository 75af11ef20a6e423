/*
 * Keeps the five views that the macro step dialog works with, passed in by the caller with no
 * checks; getRoot returns the root as given.
 */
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
    public final TextView bottomLabel;
    public final TextView bottomNum;
    /**
     * The same WheelControlSS999Picker class that SS999Binding holds, so both dialogs pick from
     * the same kind of wheel.
     */
    public final WheelControlSS999Picker picker;
    /**
     * The custom IFootageSwitch, the same type TimeSpeedBinding and both timelapse bindings hold.
     */
    public final IFootageSwitch switcher;

    /**
     * The two TextViews come first and share a type, so swapping the label and the number still
     * compiles.
     */
    public MacroStepBinding(RelativeLayout rootView, TextView bottomLabel, TextView bottomNum, WheelControlSS999Picker picker, IFootageSwitch switcher) {
        this.rootView = rootView;
        this.bottomLabel = bottomLabel;
        this.bottomNum = bottomNum;
        this.picker = picker;
        this.switcher = switcher;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}

/*
 * Holds the macro interval dialog's root, picker and title exactly as passed. Nothing is looked up
 * here, so instances come only from code that has already found the views.
 */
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
    /**
     * The concrete picker type lets the dialog call interval-specific methods without casting.
     */
    public final WheelControlMacroIntervalPicker picker;
    public final TextView title;

    public MacroIntervalBinding(RelativeLayout rootView, WheelControlMacroIntervalPicker picker, TextView title) {
        this.rootView = rootView;
        this.picker = picker;
        this.title = title;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}

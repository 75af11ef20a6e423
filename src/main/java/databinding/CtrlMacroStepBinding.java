/*
 * Holds the macro step dialog's root, step picker and two unit radio buttons as final fields set
 * once by the constructor; getRoot returns the RelativeLayout root.
 */
package databinding;

import android.widget.RadioButton;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlStep999Picker;

/**
 * View binding of CtrlMacroStepDialog: step picker and the two unit buttons.
 */
public final class CtrlMacroStepBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final WheelCtrlStep999Picker picker;
    /**
     * This binding has no title view. The two unit buttons share a type, so only their order in
     * the constructor tells them apart.
     */
    public final RadioButton firstUnitButton;
    public final RadioButton secondUnitButton;

    public CtrlMacroStepBinding(RelativeLayout rootView, WheelCtrlStep999Picker picker, RadioButton firstUnitButton, RadioButton secondUnitButton) {
        this.rootView = rootView;
        this.picker = picker;
        this.firstUnitButton = firstUnitButton;
        this.secondUnitButton = secondUnitButton;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}

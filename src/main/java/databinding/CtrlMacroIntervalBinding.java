/*
 * Holds the macro interval dialog's root, wheel picker and title as final fields set once by the
 * constructor. getRoot returns the RelativeLayout root without a cast, and nothing here reads or
 * sets the picker's value.
 */
package databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlMacroIntervalPicker;

/**
 * View binding of CtrlMacroIntervalDialog: picker and title.
 */
public final class CtrlMacroIntervalBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final WheelCtrlMacroIntervalPicker picker;
    public final TextView titleView;

    public CtrlMacroIntervalBinding(RelativeLayout rootView, WheelCtrlMacroIntervalPicker picker, TextView titleView) {
        this.rootView = rootView;
        this.picker = picker;
        this.titleView = titleView;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}

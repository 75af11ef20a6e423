/*
 * Holds the percent picker dialog's root, wheel picker and title as final fields set once by the
 * constructor. getRoot returns the RelativeLayout root without a cast, and nothing here reads or
 * sets the picker's value.
 */
package databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlPercentPicker;

/**
 * View binding of CtrlPercentPickerDialog: picker and title.
 */
public final class CtrlPercentPickerBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final WheelCtrlPercentPicker picker;
    public final TextView titleView;

    public CtrlPercentPickerBinding(RelativeLayout rootView, WheelCtrlPercentPicker picker, TextView titleView) {
        this.rootView = rootView;
        this.picker = picker;
        this.titleView = titleView;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}

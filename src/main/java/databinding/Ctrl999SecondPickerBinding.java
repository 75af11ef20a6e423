/*
 * Holds the seconds picker dialog's root, wheel picker and title as final fields set once by the
 * constructor. getRoot returns the RelativeLayout root without a cast, and nothing here reads or
 * sets the picker's value.
 */
package databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrl999SecondPicker;

/**
 * View binding of Ctrl999SecondPickerDialog: picker and title.
 */
public final class Ctrl999SecondPickerBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final WheelCtrl999SecondPicker picker;
    public final TextView titleView;

    public Ctrl999SecondPickerBinding(RelativeLayout rootView, WheelCtrl999SecondPicker picker, TextView titleView) {
        this.rootView = rootView;
        this.picker = picker;
        this.titleView = titleView;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}

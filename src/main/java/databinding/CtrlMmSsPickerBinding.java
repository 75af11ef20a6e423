/*
 * Holds the minutes and seconds picker dialog's root, wheel picker and title as final fields set
 * once by the constructor. getRoot returns the RelativeLayout root without a cast, and nothing
 * here touches the picker.
 */
package databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlMMSSPicker;

/**
 * View binding of CtrlMmSsPickerDialog: picker and title.
 */
public final class CtrlMmSsPickerBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final WheelCtrlMMSSPicker picker;
    public final TextView titleView;

    public CtrlMmSsPickerBinding(RelativeLayout rootView, WheelCtrlMMSSPicker picker, TextView titleView) {
        this.rootView = rootView;
        this.picker = picker;
        this.titleView = titleView;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}

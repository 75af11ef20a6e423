/*
 * Stores the root, wheel, title and unit label of the one-wheel dialog as passed, and returns the
 * root from getRoot.
 */
package g4;

import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.pelrovan.ifootagemoco.widget.wheelpicker.WheelPicker;

/**
 * View binding of the one-wheel dialog (ControlSingleWheelPickerDialog): wheel, title and unit.
 */
public final class SingleWheelPickerBinding implements ViewBinding {
    public final RelativeLayout rootView;
    /**
     * Typed as the base WheelPicker, unlike the other picker bindings here, which hold a concrete
     * subclass. Only the base class API is available without a cast.
     */
    public final WheelPicker picker;
    public final TextView title;
    /**
     * A separate label, so the unit text is set apart from the wheel's items.
     */
    public final TextView unit;

    public SingleWheelPickerBinding(RelativeLayout rootView, WheelPicker picker, TextView title, TextView unit) {
        this.rootView = rootView;
        this.picker = picker;
        this.title = title;
        this.unit = unit;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}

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
    public final WheelPicker p;
    public final TextView q;
    public final TextView r;

    public SingleWheelPickerBinding(RelativeLayout rootView, WheelPicker p, TextView q, TextView r) {
        this.rootView = rootView;
        this.p = p;
        this.q = q;
        this.r = r;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}

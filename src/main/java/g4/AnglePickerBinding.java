package g4;

import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelControlAnglePicker;

/**
 * View binding of the angle dialog (ControlAnglePickerDialog): picker and title.
 */
public final class AnglePickerBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final WheelControlAnglePicker p;
    public final TextView q;

    public AnglePickerBinding(RelativeLayout rootView, WheelControlAnglePicker p, TextView q) {
        this.rootView = rootView;
        this.p = p;
        this.q = q;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}

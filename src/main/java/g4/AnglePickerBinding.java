/*
 * Holds the angle dialog's views exactly as the caller passes them. There is no inflation or null
 * check here, and getRoot hands back the root it was given.
 */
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
    /**
     * Typed as the concrete picker class, so the dialog can reach angle-specific methods without a
     * cast.
     */
    public final WheelControlAnglePicker picker;
    public final TextView title;

    public AnglePickerBinding(RelativeLayout rootView, WheelControlAnglePicker picker, TextView title) {
        this.rootView = rootView;
        this.picker = picker;
        this.title = title;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}

/*
 * Stores the root, wheel and title for CtrlSinglePickerDialog, whose choice reaches
 * SinglePickerListener.onResult.
 */
package g4;

import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlSinglePicker;

/**
 * View binding of CtrlSinglePickerDialog: picker and title.
 */
public final class SinglePickerBinding implements ViewBinding {
    public final RelativeLayout rootView;
    /**
     * The typed wheel of the dialog. Since onResult takes an Object, the listener gets either the
     * item object or its text.
     */
    public final WheelCtrlSinglePicker picker;
    public final TextView title;

    public SinglePickerBinding(RelativeLayout rootView, WheelCtrlSinglePicker picker, TextView title) {
        this.rootView = rootView;
        this.picker = picker;
        this.title = title;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}

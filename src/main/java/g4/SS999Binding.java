/*
 * Stores the dialog's root, wheel and title and returns the root from getRoot; nothing is looked
 * up or checked here.
 */
package g4;

import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelControlSS999Picker;

/**
 * View binding of the 999-second dialog (ControlSS999Dialog): picker and title.
 */
public final class SS999Binding implements ViewBinding {
    public final RelativeLayout rootView;
    /**
     * The same WheelControlSS999Picker class that MacroStepBinding holds for its step value.
     */
    public final WheelControlSS999Picker picker;
    public final TextView title;

    public SS999Binding(RelativeLayout rootView, WheelControlSS999Picker picker, TextView title) {
        this.rootView = rootView;
        this.picker = picker;
        this.title = title;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}

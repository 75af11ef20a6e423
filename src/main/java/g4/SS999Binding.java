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
    public final WheelControlSS999Picker p;
    public final TextView q;

    public SS999Binding(RelativeLayout rootView, WheelControlSS999Picker p, TextView q) {
        this.rootView = rootView;
        this.p = p;
        this.q = q;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}

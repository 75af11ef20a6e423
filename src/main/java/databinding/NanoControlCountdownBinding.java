/*
 * Holds the countdown dialog's RelativeLayout root and its number text as final fields. getRoot
 * returns the root without a cast.
 */
package databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of NanoControlCountdownDialog: the countdown number.
 */
public final class NanoControlCountdownBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final TextView countdownText;

    public NanoControlCountdownBinding(RelativeLayout rootView, TextView countdownText) {
        this.rootView = rootView;
        this.countdownText = countdownText;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}

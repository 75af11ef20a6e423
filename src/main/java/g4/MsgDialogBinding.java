/*
 * Holds the one-button message dialog's root and three text views, stored without checks.
 */
package g4;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout msg_dialog (ui/dialog/MsgDialog): title, message and one confirm button.
 */
public final class MsgDialogBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final TextView btnConfirm;
    public final TextView tvMessage1;
    public final TextView title;

    /**
     * Takes the button, message and title in that order. All three are TextViews, so a misordered
     * call still compiles and binds the wrong view.
     */
    public MsgDialogBinding(RelativeLayout rootView, TextView btnConfirm, TextView tvMessage1, TextView title) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.tvMessage1 = tvMessage1;
        this.title = title;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}

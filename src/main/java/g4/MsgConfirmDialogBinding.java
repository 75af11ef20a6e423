/*
 * Holds msg_confirm_dialog's root and four text views. The constructor order is cancel, confirm,
 * message, title, and callers must keep it: all four share the TextView type, so a swap still
 * compiles and binds the wrong view.
 */
package g4;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout msg_confirm_dialog (ui/dialog/MsgConfirmDialog): title, message, cancel
 * and confirm buttons.
 */
public final class MsgConfirmDialogBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final TextView btnCancel;
    public final TextView btnConfirm;
    /**
     * The one message view of this binding, beside the title.
     */
    public final TextView tvMessage1;
    public final TextView title;

    public MsgConfirmDialogBinding(RelativeLayout rootView, TextView btnCancel, TextView btnConfirm,
            TextView tvMessage1, TextView title) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.tvMessage1 = tvMessage1;
        this.title = title;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}

/*
 * Groups the confirm dialog's views as final fields filled by the constructor. getRoot returns the
 * RelativeLayout root, typed narrowly so callers need no cast.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of ConfirmAlertDialog: cancel and confirm buttons, the content box, message and title.
 */
public final class ConfirmAlertBinding implements ViewBinding {
    public final RelativeLayout rootView;
    /**
     * Both buttons are TextViews, so click handlers are set on plain text views.
     */
    public final TextView cancelButton;
    public final TextView confirmButton;
    public final LinearLayout container;
    public final TextView messageView;
    public final TextView titleView;

    public ConfirmAlertBinding(RelativeLayout rootView, TextView cancelButton, TextView confirmButton, LinearLayout container, TextView messageView, TextView titleView) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.container = container;
        this.messageView = messageView;
        this.titleView = titleView;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}

/*
 * Holds PhoneTrackingRunWarningDialog's content box, root, two buttons and message, and returns
 * the root from getRoot.
 */
package g4;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of PhoneTrackingRunWarningDialog: the content box (first, as the dialog passes it), the root,
 * the two buttons and the message.
 */
public final class PhoneTrackingRunWarningBinding implements ViewBinding {
    public final LinearLayout contentView;
    public final RelativeLayout rootView;
    /**
     * Two plain TextViews told apart only by position; which action each one runs is decided by
     * the dialog.
     */
    public final TextView firstButton;
    public final TextView secondButton;
    public final TextView messageText;

    /**
     * contentView comes before rootView, unlike in the other bindings here, and getRoot still
     * returns rootView. Passing the two swapped will not compile, because their types differ.
     */
    public PhoneTrackingRunWarningBinding(LinearLayout contentView, RelativeLayout rootView, TextView firstButton,
                                          TextView secondButton, TextView messageText) {
        this.contentView = contentView;
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.messageText = messageText;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}

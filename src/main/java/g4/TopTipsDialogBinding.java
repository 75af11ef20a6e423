/*
 * Keeps the top tips dialog's root and its two text views, all fixed once by the constructor.
 * getRoot returns that root as the view to show.
 */
package g4;

import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of TopTipsDialog: message and title.
 */
public final class TopTipsDialogBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final TextView messageText;
    public final TextView titleText;

    public TopTipsDialogBinding(RelativeLayout rootView, TextView messageText, TextView titleText) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}

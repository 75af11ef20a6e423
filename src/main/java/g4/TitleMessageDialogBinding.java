/*
 * Holds the views of the title-and-message dialog so that dialog code reaches them by field
 * instead of by lookup. getRoot returns the outer relative layout, which is the view the dialog
 * shows.
 */
package g4;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout title_message_dialog (ui/dialog/TitleMessageDialog): the front panel with
 * an optional title and message.
 */
public final class TitleMessageDialogBinding implements ViewBinding {
    public final RelativeLayout rootView;
    /**
     * The panel inside the root that carries the title and the message text.
     */
    public final LinearLayout frontView;
    public final TextView tvMessage1;
    public final TextView title;

    public TitleMessageDialogBinding(RelativeLayout rootView, LinearLayout frontView, TextView tvMessage1,
            TextView title) {
        this.rootView = rootView;
        this.frontView = frontView;
        this.tvMessage1 = tvMessage1;
        this.title = title;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}

/*
 * Inflates dialog_msg_alert and binds its content box, title, message and single button. inflate
 * is the usual entry point; the public constructor lets a caller supply views directly. The button
 * is stored in two fields, so callers of either name reach the same view.
 */
package g4;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.pelrovan.ifootagemoco.R;

/**
 * View binding of the one-button message layout (MsgAlertDialog, TestDialog): content box, title, message and
 * the button; MsgAlertDialog names the button confirmButton, TestDialog button (the same view).
 */
public final class MsgAlertBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final LinearLayout background;
    public final TextView title;
    public final TextView message;
    public final TextView confirmButton;
    public final TextView button;

    public MsgAlertBinding(RelativeLayout rootView, LinearLayout background, TextView title, TextView message,
                           TextView confirmButton) {
        this.rootView = rootView;
        this.background = background;
        this.title = title;
        this.message = message;
        this.confirmButton = confirmButton;
        // Both fields refer to one view, so a click listener set through either field replaces one
        // set through the other.
        this.button = confirmButton;
    }

    public static MsgAlertBinding inflate(LayoutInflater inflater) {
        // The cast is unchecked, so a layout root other than a RelativeLayout throws here. No
        // findViewById result is null-checked, so a missing id leaves that field null.
        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.dialog_msg_alert, null, false);
        return new MsgAlertBinding(root, root.findViewById(R.id.msg_alert_background),
                root.findViewById(R.id.msg_alert_title), root.findViewById(R.id.msg_alert_message),
                root.findViewById(R.id.msg_alert_button));
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}

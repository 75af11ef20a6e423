/*
 * Holds PrivacyDialog's root, two buttons and policy text view, stored as given; getRoot returns
 * the root.
 */
package g4;

import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of PrivacyDialog: its two buttons and the policy text.
 */
public final class PrivacyDialogBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final TextView firstButton;
    public final TextView secondButton;
    public final TextView contentText;

    /**
     * The buttons come before the text, and all three are TextViews, so a misordered call still
     * compiles and binds the wrong view.
     */
    public PrivacyDialogBinding(RelativeLayout rootView, TextView firstButton, TextView secondButton, TextView contentText) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.contentText = contentText;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}

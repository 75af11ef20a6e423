/*
 * Holds MsgProgressDialog's root, progress bar, content box and two labels as passed, and returns
 * the root from getRoot.
 */
package g4;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.pelrovan.ifootagemoco.widget.ProgressBarHasValue;

/**
 * View binding of MsgProgressDialog: progress bar, content box, message and title.
 */
public final class MsgProgressBinding implements ViewBinding {
    public final RelativeLayout rootView;
    /**
     * The custom ProgressBarHasValue, so progress is set through that class, not through a
     * framework ProgressBar.
     */
    public final ProgressBarHasValue progressBar;
    /**
     * A LinearLayout inside the root and distinct from rootView, so changes to it leave the outer
     * root untouched.
     */
    public final LinearLayout background;
    public final TextView message;
    public final TextView title;

    public MsgProgressBinding(RelativeLayout rootView, ProgressBarHasValue progressBar, LinearLayout background, TextView message, TextView title) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.background = background;
        this.message = message;
        this.title = title;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}

/*
 * Keeps the tracking tips dialog's root and its one button, fixed at construction. getRoot returns
 * the root so the dialog can show the whole layout.
 */
package g4;

import android.widget.ImageButton;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of TrackingTipsDialog: its close button.
 */
public final class TrackingTipsDialogBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageButton imageButton;

    public TrackingTipsDialogBinding(RelativeLayout rootView, ImageButton imageButton) {
        this.rootView = rootView;
        this.imageButton = imageButton;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}

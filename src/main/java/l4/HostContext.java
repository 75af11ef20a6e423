/*
 * Base for activities that show overlay dialogs. It only holds the state those dialogs share: the
 * current overlay layer, one fade-in animation and the root layout binding. All are public fields
 * that other code sets and reads.
 */
package l4;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import app.base.BaseActivity;

/**
 * Host activity of the overlay dialogs (ui2.dialog.BaseCustomDialog): a dialog is shown in the
 * overlay layer that the host adds to the container of its root layout.
 */
public abstract class HostContext extends BaseActivity {

    /**
     * The overlay layer holding the dialog on show, null while no dialog is shown.
     */
    public RelativeLayout overlayLayout;

    /**
     * The fade-in that all dialogs of this host share.
     */
    public Animation overlayAnimation;

    /**
     * Null until assigned. The binding's two views are fixed when it is constructed.
     */
    public SuperRootLayoutBinding superRootLayoutBinding;

    /**
     * The host's root layout: the overlay goes into container, the screen's content is in
     * contentContainer.
     */
    public static final class SuperRootLayoutBinding {
        public final View container;
        public final View contentContainer;

        public SuperRootLayoutBinding(View container, View contentContainer) {
            this.container = container;
            this.contentContainer = contentContainer;
        }
    }
}

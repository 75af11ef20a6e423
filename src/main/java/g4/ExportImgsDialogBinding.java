/*
 * Stores the export dialog's root, progress ring and percent text. The ring is the custom
 * CircleProgressBar, so progress is set through that class rather than through a framework
 * ProgressBar.
 */
package g4;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.pelrovan.ifootagemoco.widget.CircleProgressBar;

/**
 * View binding of layout export_imgs_dialog (ui/dialog/ExportImgsDialog): the circular bar and the
 * percent label.
 */
public final class ExportImgsDialogBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final CircleProgressBar circleProgressBar;
    /**
     * A separate TextView, so the percent shown is whatever the dialog writes, not a value derived
     * from the ring.
     */
    public final TextView tvProgress;

    public ExportImgsDialogBinding(RelativeLayout rootView, CircleProgressBar circleProgressBar, TextView tvProgress) {
        this.rootView = rootView;
        this.circleProgressBar = circleProgressBar;
        this.tvProgress = tvProgress;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}

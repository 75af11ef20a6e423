/*
 * A click handler for an ExposureDialog, switched by mode. Mode 0 shows the secondary layout and
 * hides the primary one, mode 1 does the reverse, and any other mode dismisses the dialog.
 */
package app.dialog;

import android.view.View;
import android.widget.LinearLayout;

public final class TabSwitchListener implements View.OnClickListener {

    public final int mode;

    public final ExposureDialog dialog;

    public TabSwitchListener(ExposureDialog exposureDialog, int mode) {
        this.mode = mode;
        this.dialog = exposureDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ExposureDialog dialog = this.dialog;
                LinearLayout shown = (LinearLayout) dialog.getBinding().secondaryLayout;
                // GONE rather than INVISIBLE, so the hidden layout takes up no space; after each
                // click only one of the two layouts is visible.
                shown.setVisibility(View.VISIBLE);
                LinearLayout hidden = (LinearLayout) dialog.getBinding().primaryLayout;
                hidden.setVisibility(View.GONE);
                break;
            }
            case 1: {
                ExposureDialog dialog = this.dialog;
                LinearLayout shown = (LinearLayout) dialog.getBinding().primaryLayout;
                shown.setVisibility(View.VISIBLE);
                LinearLayout hidden = (LinearLayout) dialog.getBinding().secondaryLayout;
                hidden.setVisibility(View.GONE);
                break;
            }
            default: {
                ExposureDialog dialog = this.dialog;
                dialog.dismiss();
                break;
            }
        }
    }
}

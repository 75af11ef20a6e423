/*
 * Dismiss listener that deselects the tracking settings button of the Nano II control screen.
 */
package app.nano2.ui;

import android.content.DialogInterface;

import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlActivity;

/** Clears the tracking settings button once the help dialog it opened is closed. */
public final class HelpDialogListener implements DialogInterface.OnDismissListener {

    public final Nano2CtrlActivity activity;

    public HelpDialogListener(Nano2CtrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs however the dialog is dismissed.
        this.activity.getBinding().trackSettingButton.setSelected(false);
    }
}

/*
 * Handles the two buttons of a MessageDialog whose data holds a CameraDialogCallback. Mode 0 only
 * closes the dialog. Any other mode closes it and starts the run on the callback's
 * Nano2CameraActivity, either at once or after the saved delay.
 */
package app.dialog;

import android.view.View;

import app.camera.settings.MessageDialog;
import app.nano2.ui.CameraDialogCallback;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CameraActivity;

public final class CameraStartListener implements View.OnClickListener {

    public final int mode;

    public final MessageDialog dialog;

    public CameraStartListener(MessageDialog messageDialog, int mode) {
        this.mode = mode;
        this.dialog = messageDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                MessageDialog dialog = this.dialog;
                dialog.dismiss();
                // fails fast when no callback is attached
                ((CameraDialogCallback) dialog.data).getClass();
                break;
            }
            default: {
                MessageDialog dialog = this.dialog;
                dialog.dismiss();
                final CameraDialogCallback callback = (CameraDialogCallback) dialog.data;
                final Nano2CameraActivity activity = callback.activity;
                // With a saved delay of 3, the activity starts its delay timer; with a delay of 0
                // or less, it begins the run at once.
                if (
                        activity.getControlSaveParams().getDelay() > 0
                ) activity.startDelayTimer();
                else activity.beginRun();
            }
        }
    }
}

/*
 * Deferred task that sends NanoSensitivityActivity's pan and slide values to the device as an
 * adjust-position command; the action code does not change what is sent.
 */
package app.camera2;

import com.pelrovan.ifootagemoco.ui.activity.nano.NanoSensitivityActivity;

public final class NanoSensitivityRunnable implements Runnable {
    public final int action;
    public final NanoSensitivityActivity activity;

    public NanoSensitivityRunnable(NanoSensitivityActivity nanoSensitivityActivity, int i) {
        this.action = i;
        this.activity = nanoSensitivityActivity;
    }

    @Override
    public final void run() {
        int i = this.action;
        NanoSensitivityActivity nanoSensitivityActivity = this.activity;
        switch (i) {
            case 0:
                // The fields are read when the task runs, not when it was created, so the latest
                // pan and slide values go out.
                nanoSensitivityActivity.getBleManager().sendAdjustPosition(nanoSensitivityActivity.panValue, nanoSensitivityActivity.slideValue);
                return;
            default:
                nanoSensitivityActivity.getBleManager().sendAdjustPosition(nanoSensitivityActivity.panValue, nanoSensitivityActivity.slideValue);
                return;
        }
    }
}

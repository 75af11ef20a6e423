/*
 * Runnable for MiniSensitivityActivity that sends one fixed command with the activity's mode, read
 * at run time. Action 0 sends sendCommand09S1(1, 5000, 0, 0, mode) to the slider, and any other
 * action sends sendCommand09X2(1, 3000, 3000, 0, 0, 0, 0, mode) to the X2.
 */
package app.mini.callbacks;

import com.pelrovan.ifootagemoco.ui.activity.mini.MiniSensitivityActivity;

public final class SensitivityRunnable implements Runnable {
    public final int action;
    public final MiniSensitivityActivity activity;

    public SensitivityRunnable(MiniSensitivityActivity miniSensitivityActivity, int i) {
        this.action = i;
        this.activity = miniSensitivityActivity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.activity.getSliderBleManager().sendCommand09S1(1, 5000, 0, 0, this.activity.mode);
                return;
            default:
                this.activity.getX2BleManager().sendCommand09X2(1, 3000, 3000, 0, 0, 0, 0, this.activity.mode);
                return;
        }
    }
}

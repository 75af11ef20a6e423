/*
 * Runnable that sends one X2 command with the stored x and y, from one of three mini screens
 * chosen by action. Action 0 is ManualActivity and action 1 is MiniSensitivityActivity; both send
 * sendCommand09X2 with their own mode value. Any other action is TimelineActivity, which sends
 * sendCommand01X2. The activity passed in must be the subclass that the action names, or run
 * throws ClassCastException.
 */
package app.mini.callbacks;

import com.pelrovan.ifootagemoco.ui.activity.mini.ManualActivity;
import com.pelrovan.ifootagemoco.ui.activity.mini.MiniSensitivityActivity;
import com.pelrovan.ifootagemoco.ui.activity.mini.TimelineActivity;

public final class DelayedSettingRunnable implements Runnable {
    public final int action;
    public final BaseBleActivity activity;
    public final int x;
    public final int y;

    public DelayedSettingRunnable(BaseBleActivity baseBleActivity, int x, int y, int action) {
        this.action = action;
        this.activity = baseBleActivity;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ManualActivity manualActivity = (ManualActivity) this.activity;
                manualActivity.getX2BleManager().sendCommand09X2(1, this.x, this.y, 0, 0, 0, 0, manualActivity.manualType);
                return;
            case 1:
                MiniSensitivityActivity miniSensitivityActivity = (MiniSensitivityActivity) this.activity;
                miniSensitivityActivity.getX2BleManager().sendCommand09X2(1, this.x, this.y, 0, 0, 0, 0, miniSensitivityActivity.mode);
                return;
            default:
                ((TimelineActivity) this.activity).getX2BleManager().sendCommand01X2(this.x, this.y, 0);
                return;
        }
    }
}

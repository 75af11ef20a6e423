/*
 * Runnable that sends one fixed command from ManualActivity to its slider or X2 manager, chosen by
 * action. Actions 0 and 1 build a slider command with SharkMiniUtils.send0x01S1 and pass it to
 * sendThrottledCommand. Actions 2 and 3 call sendCommand01X2 on the X2 manager. Action 4 calls
 * sendCommand09S1 on the slider, and any other action calls sendCommand09X2 on the X2; both use
 * the activity's manualType as read at run time, not at construction.
 */
package app.mini.callbacks;

import app.nano.ble.CommandSender;

import com.pelrovan.ifootagemoco.ui.activity.mini.ManualActivity;
import com.pelrovan.ifootagemoco.utils.SharkMiniUtils;

public final class ManualRunnable implements Runnable {
    public final int action;
    public final ManualActivity activity;

    public ManualRunnable(ManualActivity manualActivity, int i) {
        this.action = i;
        this.activity = manualActivity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                ManualActivity manualActivity = this.activity;
                int initialState = ManualActivity.INITIAL_STATE;
                CommandSender sliderManager = manualActivity.getSliderBleManager();
                // Uses arguments (500, 0) here, against (0, 1) in action 1; the bytes go through
                // the throttled path, not a direct send.
                byte[] command = SharkMiniUtils.send0x01S1(500, 0);
                sliderManager.sendThrottledCommand(command);
                return;
            }
            case 1: {
                ManualActivity manualActivity = this.activity;
                int initialState = ManualActivity.INITIAL_STATE;
                CommandSender sliderManager = manualActivity.getSliderBleManager();
                byte[] command = SharkMiniUtils.send0x01S1(0, 1);
                sliderManager.sendThrottledCommand(command);
                return;
            }
            case 2: {
                ManualActivity manualActivity = this.activity;
                int initialState = ManualActivity.INITIAL_STATE;
                manualActivity.getX2BleManager().sendCommand01X2(0, 0, 1);
                return;
            }
            case 3: {
                ManualActivity manualActivity = this.activity;
                int initialState = ManualActivity.INITIAL_STATE;
                // The same call as action 2, with (300, 300, 0) in place of (0, 0, 1).
                manualActivity.getX2BleManager().sendCommand01X2(300, 300, 0);
                return;
            }
            case 4:
                this.activity.getSliderBleManager().sendCommand09S1(1, 5000, 0, 0, this.activity.manualType);
                return;
            default:
                this.activity.getX2BleManager().sendCommand09X2(1, 3000, 3000, 0, 0, 0, 0, this.activity.manualType);
                return;
        }
    }
}

/*
 * Runnable that, when run, makes the double battery view's channel for the stored device type
 * visible.
 */
package app.ui.task;

import com.pelrovan.ifootagemoco.widget.DoubleBatteryView;

import device.DeviceType;

public final class BatteryRefreshTask implements Runnable {
    public final int mode;
    public final DoubleBatteryView view;
    public final DeviceType target;

    public BatteryRefreshTask(DoubleBatteryView doubleBatteryView, DeviceType deviceType, int mode) {
        this.mode = mode;
        this.view = doubleBatteryView;
        this.target = deviceType;
    }

    @Override
    public final void run() {
        DeviceType deviceType = this.target;
        DoubleBatteryView doubleBatteryView = this.view;
        // Mode 0 and every other mode end in the same call with true, so the mode value never
        // changes what this task does.
        switch (mode) {
            default:
                doubleBatteryView.setChannelVisible(deviceType, true);
                break;

            case 0:
                doubleBatteryView.setChannelVisible(deviceType, true);
                break;
        }
    }
}

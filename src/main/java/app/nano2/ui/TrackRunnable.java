/*
 * Holds the delayed tasks for the tracking screen, and the action number picks one. Action 0
 * finishes the activity, 1 sends the target position and 2 re-enables the tracking view. Actions 3
 * and 4 send BLE read requests, and any other value turns tracking on.
 */
package app.nano2.ui;

import app.nano.ble.Nano2BleManager;

import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2Cmd;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RW;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2TrackActivity;
import com.pelrovan.ifootagemoco.utils.cv.TrackingView;

public final class TrackRunnable implements Runnable {

    // Selects which task this runnable performs
    public final int action;

    public final Nano2TrackActivity activity;

    public TrackRunnable(Nano2TrackActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // An exception from finishing is caught and printed, so it does not escape run.
                try {
                    this.activity.finishWithResult(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                this.activity.sendTargetPosition();
                return;
            // Pairs with the camera switch in TrackClickListener, which disables the view and
            // posts this task 300 ms later.
            case 2:
                ((TrackingView) this.activity.getBinding().trackingView).setEnabled(true);
                return;
            case 3:
                Nano2BleManager bleManager = this.activity.getNano2BleManager();
                TrackCallback callback = new TrackCallback(3, this.activity);
                // Read requests carry a null payload. The reply goes to a TrackCallback with the
                // same number as the action: 3 here, 4 below.
                bleManager.sendCommand(bleManager.buildCommand(Nano2RW.Read, Nano2Cmd.BasicControl_05, null), callback);
                return;
            case 4:
                Nano2BleManager bleManager2 = this.activity.getNano2BleManager();
                TrackCallback callback2 = new TrackCallback(4, this.activity);
                bleManager2.sendCommand(bleManager2.buildCommand(Nano2RW.Read, Nano2Cmd.SetPoint_03, null), callback2);
                return;
            default:
                this.activity.sendTrackingEnable(true);
                return;
        }
    }
}

/*
 * Timer work for the control activity, with kind choosing the job. Kind 0 is a start-delay
 * countdown, kind 1 is a two-stage refresh of device data, and any other kind is a battery update.
 * The task runs off the UI thread, so view work is posted as BatteryUpdateRunnable kinds 0, 1 or
 * 2, while BLE reads are sent directly from the timer thread.
 */
package app.nano2.ui;

import app.nano.ble.Nano2BleManager;

import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2Cmd;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RW;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunMode;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunState;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlActivity;

import java.util.TimerTask;

public final class Nano2CtrlTimerTask extends TimerTask {
    public final int kind;
    public final Nano2CtrlActivity activity;

    public Nano2CtrlTimerTask(Nano2CtrlActivity nano2CtrlActivity, int i) {
        this.kind = i;
        this.activity = nano2CtrlActivity;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Nano2CtrlActivity nano2CtrlActivity = this.activity;
        switch (i) {
            case 0:
                // A negative countdown means the delay has elapsed, so runnable kind 0 is posted.
                // Otherwise kind 1 handles the remaining seconds.
                if (nano2CtrlActivity.countdownSeconds < 0) {
                    nano2CtrlActivity.runOnUiThread(new BatteryUpdateRunnable(nano2CtrlActivity, 0));
                    return;
                } else {
                    nano2CtrlActivity.runOnUiThread(new BatteryUpdateRunnable(nano2CtrlActivity, 1));
                    return;
                }
            case 1:
                // pendingValue counts the runs. The first run reads basic control data, and the
                // second reads points for the current mode and resets the count, so the two reads
                // alternate.
                nano2CtrlActivity.pendingValue++;
                long currentTimeMillis = System.currentTimeMillis() - nano2CtrlActivity.lastMoveTime;
                int i2 = nano2CtrlActivity.pendingValue;
                if (i2 == 1) {
                    // Reads are skipped unless more than 500 ms have passed since lastMoveTime and
                    // the device is stopped, so nothing is polled during a move or just after one.
                    if (currentTimeMillis > 500 && nano2CtrlActivity.runState == Nano2RunState.Stop) {
                        Nano2BleManager bleManager = nano2CtrlActivity.getBleManager();
                        Nano2Cmd nano2Cmd = Nano2Cmd.BasicControl_05;
                        bleManager.sendCommand(bleManager.buildCommand(Nano2RW.Read, nano2Cmd, null), new ControlCallback(nano2CtrlActivity, 12));
                    }
                } else if (i2 == 2) {
                    if (currentTimeMillis > 500 && nano2CtrlActivity.runState == Nano2RunState.Stop) {
                        Nano2RunMode nano2RunMode = nano2CtrlActivity.runMode;
                        // MultiTarget reads the multi-target points. Panorama calls requestParams
                        // only after more than 2000 ms. Every other mode reads the set points.
                        if (nano2RunMode == Nano2RunMode.MultiTarget) {
                            Nano2BleManager bleManager2 = nano2CtrlActivity.getBleManager();
                            Nano2Cmd nano2Cmd2 = Nano2Cmd.MultiTargetPoint_15;
                            bleManager2.sendCommand(bleManager2.buildCommand(Nano2RW.Read, nano2Cmd2, null), new ControlCallback(nano2CtrlActivity, 13));
                        } else if (nano2RunMode == Nano2RunMode.Panorama) {
                            if (currentTimeMillis > 2000) {
                                nano2CtrlActivity.requestParams();
                            }
                        } else {
                            Nano2BleManager bleManager3 = nano2CtrlActivity.getBleManager();
                            Nano2Cmd nano2Cmd3 = Nano2Cmd.SetPoint_03;
                            bleManager3.sendCommand(bleManager3.buildCommand(Nano2RW.Read, nano2Cmd3, null), new ControlCallback(nano2CtrlActivity, 14));
                        }
                    }
                    // The reset happens at stage 2 even when the reads were skipped, so the next
                    // run is stage 1 again.
                    nano2CtrlActivity.pendingValue = 0;
                    return;
                }
                return;
            default:
                nano2CtrlActivity.runOnUiThread(new BatteryUpdateRunnable(nano2CtrlActivity, 2));
                return;
        }
    }
}

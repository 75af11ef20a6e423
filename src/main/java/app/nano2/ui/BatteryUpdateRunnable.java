/*
 * Does one of three jobs on the Nano2 control activity, chosen by the mode given at construction.
 * Mode 0 starts a run, mode 1 shows or updates the countdown dialog and counts down one second,
 * and any other mode refreshes the device, external and phone battery indicators and the LCD
 * button. The runnable keeps no state of its own. It reads and writes activity fields such as
 * waitingForStart, startPending, countdownSeconds and progressDialog3, which the activity's other
 * code shares.
 */
package app.nano2.ui;

import app.dialog.CountdownDialog;
import app.media.internal.BatteryStateChecker;

import android.app.Dialog;
import android.os.BatteryManager;

import com.pelrovan.ifootagemoco.bean.nano2.Nano2Device;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunMode;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlActivity;
import com.pelrovan.ifootagemoco.widget.ControlPhoneBattery;
import kotlin.jvm.internal.Intrinsics;

public final class BatteryUpdateRunnable implements Runnable {
    public final int mode;
    public final Nano2CtrlActivity activity;

    public BatteryUpdateRunnable(Nano2CtrlActivity nano2CtrlActivity, int i) {
        this.mode = i;
        this.activity = nano2CtrlActivity;
    }

    private final void updateBattery() {
        int extBattery;
        int charging;
        int batteryCapacity;
        int i = Nano2CtrlActivity.DEFAULT_VALUE;
        Nano2CtrlActivity nano2CtrlActivity = this.activity;
        boolean z = false;
        // While connected, the values come from the BLE manager's device. Otherwise the main
        // battery shows 0 and the external battery is set to -1, which hides the second indicator
        // below.
        if (nano2CtrlActivity.getBleManager().isConnected()) {
            Nano2Device nano2Device = nano2CtrlActivity.getBleManager().nano2Device;
            // Throws if the manager reports a connection but has no device object.
            Intrinsics.checkNotNull(nano2Device);
            charging = nano2Device.getBattery();
            extBattery = nano2Device.getExtBattery();
            // The LCD button is selected only when the device reports exactly 1. Any other value,
            // and every disconnected case, leaves it unselected.
            if (nano2Device.getLcd() == 1) {
                z = true;
            }
        } else {
            extBattery = -1;
            charging = 0;
        }
        nano2CtrlActivity.getBinding().lcdButton.setSelected(z);
        nano2CtrlActivity.getBinding().deviceBattery.setBattery(charging);
        // The external battery is shown only for values from 0 to 100. For example, -1 when
        // disconnected, or 101, sets the view to GONE (8), while 57 makes it VISIBLE (0) and
        // displays 57.
        if (extBattery < 0 || extBattery >= 101) {
            nano2CtrlActivity.getBinding().secondDeviceBattery.setVisibility(8);
        } else {
            nano2CtrlActivity.getBinding().secondDeviceBattery.setVisibility(0);
            nano2CtrlActivity.getBinding().secondDeviceBattery.setBattery(extBattery);
        }
        // "batterymanager" is the BatteryManager system service, and property 4 is
        // BATTERY_PROPERTY_CAPACITY, the phone's remaining charge as a percentage.
        Object systemService = nano2CtrlActivity.getMyApplication().getSystemService("batterymanager");
        batteryCapacity = ((BatteryManager) systemService).getIntProperty(4);
        boolean isCharging = BatteryStateChecker.isCharging(nano2CtrlActivity.getMyApplication());
        ControlPhoneBattery controlPhoneBattery = nano2CtrlActivity.getBinding().phoneBattery;
        // The percent and charging fields are written first so that updateView draws the new
        // values.
        controlPhoneBattery.percent = batteryCapacity;
        controlPhoneBattery.charging = isCharging;
        controlPhoneBattery.updateView();
    }

    /**
     * Cancels the activity's timers and shows a loading indicator for 3000 ms. It then moves the
     * start from waiting to pending before any command goes out over BLE.
     */
    private final void startRun() {
        Nano2CtrlActivity nano2CtrlActivity = this.activity;
        int i = Nano2CtrlActivity.DEFAULT_VALUE;
        nano2CtrlActivity.cancelTimers();
        nano2CtrlActivity.showLoading(3000L);
        nano2CtrlActivity.waitingForStart = false;
        nano2CtrlActivity.startPending = true;
        if (nano2CtrlActivity.runMode == Nano2RunMode.Panorama) {
            // Panorama mode is started directly; other modes send their parameters first.
            nano2CtrlActivity.sendRunState();
        } else {
            nano2CtrlActivity.sendParams();
        }
    }

    /**
     * Reuses the countdown dialog only while it is still on screen; otherwise it creates a new
     * one. It displays the current countdownSeconds and then decrements it, so a value of 3 shows
     * 3 and leaves 2 for the next run. This method has no lower bound, so whatever posts it must
     * stop at zero.
     */
    private final void showCountdown() {
        Nano2CtrlActivity nano2CtrlActivity = this.activity;
        Dialog dialog = nano2CtrlActivity.progressDialog3;
        if (dialog == null || !dialog.isShowing()) {
            nano2CtrlActivity.progressDialog3 = new CountdownDialog(nano2CtrlActivity);
        }
        CountdownDialog countdownDialog = nano2CtrlActivity.progressDialog3;
        if (countdownDialog != null) {
            if (!countdownDialog.isShowing()) {
                countdownDialog.show();
            }
            countdownDialog.setSeconds(nano2CtrlActivity.countdownSeconds);
        }
        nano2CtrlActivity.countdownSeconds--;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The mode is fixed at construction, so each instance always performs the same job each
        // time it runs.
        switch (this.mode) {
            case 0:
                startRun();
                break;
            case 1:
                showCountdown();
                break;
            default:
                updateBattery();
                break;
        }
    }
}

package app.nano2.ui;

import android.app.Dialog;
import android.os.BatteryManager;
import android.widget.ImageButton;

import app.camera.settings.MultiTypeDialog;
import app.dialog.CountdownDialog;
import app.media.internal.BatteryStateChecker;
import app.media.internal.DecimalFormatter;
import app.nano.ble.Nano2BleManager;

import kotlin.jvm.internal.Intrinsics;
import app.media.ui.DelayedUiTask;

import com.pelrovan.ifootagemoco.bean.nano2.Nano2Device;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2Cmd;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RW;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CameraActivity;
import com.pelrovan.ifootagemoco.widget.ControlDeviceBattery;
import com.pelrovan.ifootagemoco.widget.ControlPhoneBattery;

import java.util.Timer;

/**
 * UI-thread actions chosen by kind. Cases 4, 7, 8 and 10 and up throw if bleManager was never
 * initialised.
 */
public final class CameraUiUpdater implements Runnable {
    public final int kind;
    public final Nano2CameraActivity activity;

    public CameraUiUpdater(Nano2CameraActivity nano2CameraActivity, int i) {
        this.kind = i;
        this.activity = nano2CameraActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean z = false;
        int i = 0;
        Nano2CameraActivity nano2CameraActivity = this.activity;
        switch (this.kind) {
            case 0:
                // Progress as a percentage. For example 37 of 80 gives 46.25, shown as "46.3%"
                // with one decimal place.
                float f = nano2CameraActivity.progressValue * 1.0f / nano2CameraActivity.progressMax * 100;
                MultiTypeDialog multiTypeDialog = nano2CameraActivity.progressDialog;
                if (multiTypeDialog != null) {
                    multiTypeDialog.setMessage(DecimalFormatter.formatDouble(Float.valueOf(f).doubleValue(), 1) + "%");
                }
                MultiTypeDialog multiTypeDialog2 = nano2CameraActivity.progressDialog;
                if (multiTypeDialog2 != null) {
                    multiTypeDialog2.setProgress2(f);
                }
                return;
            case 1:
                int i3 = Nano2CameraActivity.ZERO_CODE;
                nano2CameraActivity.startPollTimer();
                return;
            case 2:
                int i4 = Nano2CameraActivity.ZERO_CODE;
                nano2CameraActivity.finish();
                return;
            case 3:
                int i5 = Nano2CameraActivity.ZERO_CODE;
                nano2CameraActivity.sendJoystick();
                return;
            case 4:
                Nano2BleManager nano2BleManager3 = nano2CameraActivity.getNano2BleManager();
                if (nano2BleManager3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("nano2BleManager");
                    throw null;
                }
                // Any existing poll timer is cancelled before it is replaced, so two timers never
                // poll at once. The new one starts after 50 ms and repeats every 10 s.
                Timer timer = nano2BleManager3.pollTimer;
                if (timer != null) {
                    timer.cancel();
                }
                nano2BleManager3.pollTimer = null;
                Timer timer2 = new Timer();
                nano2BleManager3.pollTimer = timer2;
                timer2.schedule(new DelayedUiTask(4, nano2BleManager3), 50L, 10000L);
                return;
            case 5:
                int i6 = Nano2CameraActivity.ZERO_CODE;
                nano2CameraActivity.cancelTimers();
                nano2CameraActivity.beginRun();
                return;
            case 6:
                Dialog dialog = nano2CameraActivity.progressDialog2;
                // A new dialog is made only when none is showing, so each tick reuses the visible
                // countdown.
                if (dialog == null || !dialog.isShowing()) {
                    nano2CameraActivity.progressDialog2 = new CountdownDialog(nano2CameraActivity);
                }
                CountdownDialog dialog2 = nano2CameraActivity.progressDialog2;
                if (dialog2 != null) {
                    if (!dialog2.isShowing()) {
                        dialog2.show();
                    }
                    dialog2.setSeconds(nano2CameraActivity.delaySeconds);
                }
                // The decrement comes after display, so the countdown shows down to 0. It then
                // goes negative, which CameraTimerTask case 2 treats as finished.
                nano2CameraActivity.delaySeconds--;
                return;
            case 7:
                Nano2BleManager nano2BleManager4 = nano2CameraActivity.getNano2BleManager();
                if (nano2BleManager4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("nano2BleManager");
                    throw null;
                }
                Nano2Cmd nano2Cmd = Nano2Cmd.BasicControl_05;
                nano2BleManager4.sendCommand(nano2BleManager4.buildCommand(Nano2RW.Read, nano2Cmd, null), new Nano2ReplyHandler(nano2CameraActivity, 11));
                return;
            case 8:
                Nano2BleManager nano2BleManager5 = nano2CameraActivity.getNano2BleManager();
                if (nano2BleManager5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("nano2BleManager");
                    throw null;
                }
                Nano2Cmd nano2Cmd2 = Nano2Cmd.SetPoint_03;
                nano2BleManager5.sendCommand(nano2BleManager5.buildCommand(Nano2RW.Read, nano2Cmd2, null), new Nano2ReplyHandler(nano2CameraActivity, 12));
                return;
            case 9:
                nano2CameraActivity.sendTrackingState(nano2CameraActivity.getBinding().trackingButton.isSelected());
                return;
            default:
                Nano2BleManager nano2BleManager6 = nano2CameraActivity.getNano2BleManager();
                if (nano2BleManager6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("nano2BleManager");
                    throw null;
                }
                // While disconnected, the values stay at battery 0, LCD off and external battery
                // -1, which hides the external indicator.
                int i2 = -1;
                if (nano2BleManager6.isConnected()) {
                    Nano2Device nano2Device = nano2BleManager6.nano2Device;
                    Intrinsics.checkNotNull(nano2Device);
                    int battery = nano2Device.getBattery();
                    Nano2BleManager nano2BleManager7 = nano2CameraActivity.getNano2BleManager();
                    if (nano2BleManager7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("nano2BleManager");
                        throw null;
                    }
                    Nano2Device nano2Device2 = nano2BleManager7.nano2Device;
                    Intrinsics.checkNotNull(nano2Device2);
                    int extBattery = nano2Device2.getExtBattery();
                    Nano2BleManager nano2BleManager8 = nano2CameraActivity.getNano2BleManager();
                    if (nano2BleManager8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("nano2BleManager");
                        throw null;
                    }
                    Nano2Device nano2Device3 = nano2BleManager8.nano2Device;
                    Intrinsics.checkNotNull(nano2Device3);
                    z = nano2Device3.getLcd() == 1;
                    i2 = extBattery;
                    i = battery;
                }
                ((ImageButton) nano2CameraActivity.getBinding().lcdButton).setSelected(z);
                ((ControlDeviceBattery) nano2CameraActivity.getBinding().deviceBattery).setBattery(i);
                // The external battery is shown only for values 0 to 100. Anything else, including
                // -1 for no data, hides it.
                if (i2 < 0 || i2 >= 101) {
                    ((ControlDeviceBattery) nano2CameraActivity.getBinding().extDeviceBattery).setVisibility(8);
                } else {
                    ((ControlDeviceBattery) nano2CameraActivity.getBinding().extDeviceBattery).setVisibility(0);
                    ((ControlDeviceBattery) nano2CameraActivity.getBinding().extDeviceBattery).setBattery(i2);
                }
                Object systemService = nano2CameraActivity.getMyApplication().getSystemService("batterymanager");
                int intProperty = ((BatteryManager) systemService).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                boolean isCharging = BatteryStateChecker.isCharging(nano2CameraActivity.getMyApplication());
                ControlPhoneBattery controlPhoneBattery = (ControlPhoneBattery) nano2CameraActivity.getBinding().phoneBattery;
                controlPhoneBattery.percent = intProperty;
                controlPhoneBattery.charging = isCharging;
                controlPhoneBattery.updateView();
                return;
        }
    }
}

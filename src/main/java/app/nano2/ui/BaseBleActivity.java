/*
 * Base for screens that use the shared Nano2BleManager. initView fetches the manager from
 * AppContainer and registers bleListener with it, and onDestroy removes that listener and closes
 * any open scan dialog. A disconnect seen by the foreground screen reopens the scan dialog, and an
 * unsupported device shows a toast; subclasses may override either handler. initView must run
 * before getBleManager or onDestroy are called.
 */
package app.nano2.ui;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;

import app.base.BaseActivity;
import app.nano.ble.Nano2BleManager;
import app.mini.callbacks.BleDispatchListener;
import app.media.internal.AppContainer;
import com.pelrovan.ifootagemoco.utils.ToastUtils;
import device.DeviceType;
import app.dialog.BluetoothScanDialog;

import com.pelrovan.ifootagemoco.ui2.activity.Nano2BTConnectActivity;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2FirmwareUpdateActivity;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseBleActivity extends BaseActivity {
    public Nano2BleManager bleManager;
    public BluetoothScanDialog connectDialog;
    public final BleDispatchListener bleListener = new BleDispatchListener(this, 2);

    @Override
    public void initView() {
        this.bleManager = AppContainer.getInstance().getNano2BleManager();
        // Pairs with removeListener in onDestroy; the field is final, so the same instance is
        // removed.
        getBleManager().addListener(this.bleListener);
    }

    public final Nano2BleManager getBleManager() {
        Nano2BleManager nano2BleManager = this.bleManager;
        if (nano2BleManager != null) {
            return nano2BleManager;
        }
        // Reached only when initView has not yet set bleManager; the call throws, so throw null
        // never runs.
        Intrinsics.throwUninitializedPropertyAccessException("nano2BleManager");
        throw null;
    }

    public void onDeviceUnsupported(BluetoothDevice bluetoothDevice, DeviceType bleDeviceType) {
        Intrinsics.checkNotNullParameter(bluetoothDevice, "bluetoothDevice");
        Intrinsics.checkNotNullParameter(bleDeviceType, "bleDeviceType");
        ToastUtils.showToast(getMyApplication(), getString(2131886211));
    }

    public void onBleDisconnected(String address, DeviceType bleDeviceType, boolean z) {
        Intrinsics.checkNotNullParameter(bleDeviceType, "bleDeviceType");
        // A true flag ends handling here and no dialog is opened.
        if (z) {
            return;
        }
        Activity currentActivity = getMyApplication().getCurrentActivity();
        // Only the foreground activity reacts, and not when it is the connect or firmware-update
        // screen, so background screens do not each open a dialog.
        if (currentActivity == null || !currentActivity.equals(this) || (currentActivity instanceof Nano2BTConnectActivity) || (currentActivity instanceof Nano2FirmwareUpdateActivity)) {
            return;
        }
        showConnectDialog();
    }

    public final void showConnectDialog() {
        BluetoothScanDialog bluetoothScanDialog = this.connectDialog;
        // A new dialog is built only when none exists or the last one is closed, so repeated
        // disconnects do not stack dialogs.
        if (bluetoothScanDialog == null || !bluetoothScanDialog.isShowing()) {
            this.connectDialog = new BluetoothScanDialog(this, DeviceType.NANO_II);
            this.connectDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        getBleManager().removeListener(this.bleListener);
        BluetoothScanDialog bluetoothScanDialog = this.connectDialog;
        // The dialog is dismissed so it does not outlive its activity.
        if (bluetoothScanDialog != null && bluetoothScanDialog.isShowing()) {
            bluetoothScanDialog.dismiss();
        }
        super.onDestroy();
    }
}

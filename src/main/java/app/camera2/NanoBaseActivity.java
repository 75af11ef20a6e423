/*
 * Base for the Nano screens that links each one to the shared Nano BLE manager. initView takes the
 * manager from AppContainer and registers bleCallback, and onDestroy unregisters it and dismisses
 * any open scan dialog, so getBleManager may only be used after initView. A failed connection
 * shows a toast, and an unexpected disconnect opens a reconnect dialog when this screen is in
 * front.
 */
package app.camera2;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.ui.activity.nano.BluetoothNanoActivity;

import app.base.BaseActivity;
import app.dialog.BluetoothScanDialog;
import app.media.internal.AppContainer;
import com.pelrovan.ifootagemoco.utils.ToastUtils;
import app.mini.callbacks.BleDispatchListener;
import app.nano.ble.NanoDeviceManager;
import device.DeviceType;
import kotlin.jvm.internal.Intrinsics;

public abstract class NanoBaseActivity extends BaseActivity {
    /**
     * One instance per activity, so the listener added in initView is the same object removed in
     * onDestroy.
     */
    public final BleDispatchListener bleCallback = new BleDispatchListener(this, 1);
    public BluetoothScanDialog dialog;
    public NanoDeviceManager bleManager;

    @Override
    public void initView() {
        Object config = AppContainer.instance;
        this.bleManager = AppContainer.getInstance().getNanoBleManager();
        getBleManager().addListener(this.bleCallback);
    }

    public final NanoDeviceManager getBleManager() {
        NanoDeviceManager nanoDeviceManager = this.bleManager;
        if (nanoDeviceManager != null) {
            return nanoDeviceManager;
        }
        // Reached when initView has not run yet.
        Intrinsics.throwUninitializedPropertyAccessException("nanoBleManager");
        throw null;
    }

    public void onDeviceConnectFailed(BluetoothDevice bluetoothDevice, DeviceType deviceType) {
        Intrinsics.checkNotNullParameter(bluetoothDevice, "bluetoothDevice");
        Intrinsics.checkNotNullParameter(deviceType, "bleDeviceType");
        ToastUtils.showToast(getMyApplication(), getString(R.string.nano_home_toast_conn_failed));
    }

    public void onDeviceDisconnected(String str, DeviceType deviceType, boolean z) {
        Intrinsics.checkNotNullParameter(deviceType, "bleDeviceType");
        // A true flag ends handling without any dialog.
        if (z) {
            return;
        }
        Activity e = getMyApplication().getCurrentActivity();
        // The dialog appears only when this activity is the app's current one and is not the
        // Bluetooth scan screen itself.
        if (e != null && e.equals(this)) {
            if (!(e instanceof BluetoothNanoActivity)) {
                showReconnectDialog();
            }
        }
    }

    public final void showReconnectDialog() {
        // A dialog that is still showing is kept, so at most one is shown; otherwise a new NANO
        // scan dialog replaces the stored one.
        BluetoothScanDialog bluetoothScanDialog = this.dialog;
        if (bluetoothScanDialog != null) {
            Intrinsics.checkNotNull(bluetoothScanDialog);
            if (bluetoothScanDialog.isShowing()) {
                return;
            }
        }
        BluetoothScanDialog bluetoothScanDialog2 = new BluetoothScanDialog(this, DeviceType.NANO);
        this.dialog = bluetoothScanDialog2;
        bluetoothScanDialog2.show();
    }

    @Override
    public void onDestroy() {
        // Removing the listener first stops BLE callbacks from reaching this activity while it is
        // being torn down.
        getBleManager().removeListener(this.bleCallback);
        BluetoothScanDialog bluetoothScanDialog = this.dialog;
        if (bluetoothScanDialog != null && bluetoothScanDialog.isShowing()) {
            bluetoothScanDialog.dismiss();
        }
        super.onDestroy();
    }
}

/*
 * Base screen for the mini devices that listens to two shared BLE managers, one for the slider and
 * one for the X2, both taken from AppContainer. initView registers a single kind-0
 * BleDispatchListener on both managers, and that listener routes every event back to onDeviceFound
 * or onConnectionChanged here. onDestroy removes the listener from both managers and closes any
 * scan dialog still showing. The manager getters throw until initView has run, so initView must
 * come first, before onDestroy too.
 */
package app.mini.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;

import app.base.BaseActivity;
import app.dialog.BluetoothScanDialog;
import app.media.internal.AppContainer;
import com.pelrovan.ifootagemoco.utils.ToastUtils;
import device.DeviceType;
import app.nano.ble.BleManager;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.ui.activity.mini.BluetoothMiniActivity;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseBleActivity extends BaseActivity {
    /**
     * Holds the last scan dialog opened here; it is checked so a second disconnect does not stack
     * another dialog, and onDestroy dismisses it.
     */
    public BluetoothScanDialog bleDialog;
    /**
     * Kind 0 makes the listener cast its target back to this class, so one object serves both
     * managers.
     */
    public final BleDispatchListener bleListener = new BleDispatchListener(this, 0);
    public BleManager sliderBleManager;
    public BleManager x2BleManager;

    @Override
    public void initView() {
        // getClass() dereferences AppContainer.instance, so a null instance fails here with a
        // NullPointerException before either manager is read.
        AppContainer.instance.getClass();
        this.sliderBleManager = AppContainer.getInstance().getSliderBleManager();
        this.x2BleManager = AppContainer.getInstance().getX2BleManager();
        // The same listener goes on both managers, so events from either device reach the same two
        // methods.
        getSliderBleManager().addListener(this.bleListener);
        getX2BleManager().addListener(this.bleListener);
    }

    public final BleManager getSliderBleManager() {
        BleManager bleManager = this.sliderBleManager;
        if (bleManager != null) {
            return bleManager;
        }
        // Throws Kotlin's UninitializedPropertyAccessException while the field is still null, that
        // is before initView; the throw below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("sliderBleManager");
        throw null;
    }

    public final BleManager getX2BleManager() {
        BleManager bleManager = this.x2BleManager;
        if (bleManager != null) {
            return bleManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("x2BleManager");
        throw null;
    }

    /**
     * This default handler can be overridden; whatever device or type is passed, it only shows the
     * device_connect_failed string as a toast.
     */
    public void onDeviceFound(BluetoothDevice bluetoothDevice, DeviceType bleDeviceType) {
        ToastUtils.showToast(getApp(), getString(R.string.device_connect_failed));
    }

    public void onConnectionChanged(String mac, DeviceType bleDeviceType, boolean isConnected) {
        if (!isConnected) {
            Activity currentActivity = getApp().getCurrentActivity();
            // Only the screen that the app reports as current reacts, and never
            // BluetoothMiniActivity, so a screen in the background opens no dialog.
            if (currentActivity != null && currentActivity.equals(this) && !(currentActivity instanceof BluetoothMiniActivity)) {
                Dialog dialog = this.bleDialog;
                if (dialog == null || !dialog.isShowing()) {
                    // The dialog is always opened for MINI_SLIDER, whichever device type dropped.
                    BluetoothScanDialog bluetoothScanDialog = new BluetoothScanDialog(this, DeviceType.MINI_SLIDER);
                    this.bleDialog = bluetoothScanDialog;
                    bluetoothScanDialog.show();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Undoes both registrations made in initView, and then dismisses a showing dialog before
        // super.onDestroy runs.
        getSliderBleManager().removeListener(this.bleListener);
        getX2BleManager().removeListener(this.bleListener);
        Dialog dialog = this.bleDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}

/*
 * Routes BLE manager callbacks to one target chosen at construction: the int kind says which class
 * the target is, and each method casts the target to that class. Kinds 0 to 5 cover the mini
 * BaseBleActivity, NanoBaseActivity, the nano2 BaseBleActivity, TrackingBaseActivity,
 * Nano2CameraActivity and BluetoothScanDialog. In onConnectionChanged any other kind treats the
 * target as a DoubleBatteryView. The target is held as KeyEvent.Callback, which activities,
 * dialogs and views all implement, so one field fits every kind. A kind that does not match the
 * target's real class makes the cast throw ClassCastException.
 */
package app.mini.callbacks;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import app.adapter.DeviceListAdapter;
import app.camera2.NanoBaseActivity;
import app.dialog.BluetoothScanDialog;
import com.pelrovan.ifootagemoco.utils.ToastUtils;
import app.device.BleDeviceEvent;
import device.DeviceType;
import app.nano.ble.CommandSender;
import app.nano.ble.Nano2BleManager;
import app.nano.ble.NanoDeviceManager;
import app.nano2.ui.TrackingBaseActivity;
import app.tasks.DispatchRunnable;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniDevice;
import com.pelrovan.ifootagemoco.bean.nano.resp.NanoDevice;
import com.pelrovan.ifootagemoco.bean.nano2.Nano2Device;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CameraActivity;
import com.pelrovan.ifootagemoco.widget.DoubleBatteryView;

public final class BleDispatchListener {
    /**
     * Selects the branch in both methods and must agree with the class of target.
     */
    public final int kind;
    /**
     * Never type-checked, only cast, so the kind alone decides which handler runs.
     */
    public final KeyEvent.Callback target;

    private final void ignoreDevice(BluetoothDevice d, DeviceType t) {
    }

    public BleDispatchListener(KeyEvent.Callback callback, int kind2) {
        this.kind = kind2;
        this.target = callback;
    }

    /**
     * Kinds 0 to 5 handle the event; any other kind falls out of the switch, so the event is
     * dropped.
     */
    public final void onDeviceFound(BluetoothDevice d, DeviceType t) {
        switch (this.kind) {
            case 0:
                ((BaseBleActivity) this.target).onDeviceFound(d, t);
                return;
            // A found device reaches NanoBaseActivity as a failed connection, and for kind 2 as an
            // unsupported device, so the method name does not limit what the target does with it.
            case 1:
                ((NanoBaseActivity) this.target).onDeviceConnectFailed(d, t);
                return;
            case 2:
                ((app.nano2.ui.BaseBleActivity) this.target).onDeviceUnsupported(d, t);
                return;
            // Kinds 3 and 4 act here instead of calling the target: both show the
            // device_connect_failed toast, and kind 4 also pauses the run and stops tracking.
            case 3: {
                TrackingBaseActivity activity = (TrackingBaseActivity) this.target;
                ToastUtils.showToast(activity.getApp(), activity.getString(R.string.device_connect_failed));
                return;
            }
            case 4: {
                Nano2CameraActivity activity = (Nano2CameraActivity) this.target;
                ToastUtils.showToast(activity.getApp(), activity.getString(R.string.device_connect_failed));
                activity.pauseRun();
                activity.onTrackingStopped();
                return;
            }
            case 5: {
                BluetoothScanDialog dialog = (BluetoothScanDialog) this.target;
                // Adds the connected device with its reported name to the dialog's list
                if (t == DeviceType.NANO) {
                    // Each device type reads its name from a different manager on the dialog; if
                    // the manager, its device or the adapter is null, the add is skipped without
                    // error.
                    NanoDeviceManager nanoManager = dialog.nanoManager;
                    if (nanoManager != null) {
                        NanoDevice nanoDevice = nanoManager.device;
                        if (nanoDevice != null) {
                            DeviceListAdapter adapter = dialog.deviceAdapter;
                            if (adapter != null) {
                                String name = nanoDevice.getName();
                                String address = d.getAddress();
                                adapter.addDevice(new BleDeviceEvent(t, d, name, address));
                            }
                        }
                    }
                } else if (t == DeviceType.NANO_II) {
                    Nano2BleManager nano2Manager = dialog.nano2Manager;
                    if (nano2Manager != null) {
                        Nano2Device nano2Device = nano2Manager.nano2Device;
                        if (nano2Device != null) {
                            DeviceListAdapter adapter = dialog.deviceAdapter;
                            if (adapter != null) {
                                String name = nano2Device.getName();
                                String address = d.getAddress();
                                adapter.addDevice(new BleDeviceEvent(t, d, name, address));
                            }
                        }
                    }
                } else if (t == DeviceType.MINI_SLIDER) {
                    CommandSender sliderManager = dialog.sliderManager;
                    if (sliderManager != null) {
                        MiniDevice miniDevice = sliderManager.miniDevice;
                        if (miniDevice != null) {
                            DeviceListAdapter adapter = dialog.deviceAdapter;
                            if (adapter != null) {
                                String name = miniDevice.getName();
                                String address = d.getAddress();
                                adapter.addDevice(new BleDeviceEvent(t, d, name, address));
                            }
                        }
                    }
                } else if (t == DeviceType.MINI_X2) {
                    CommandSender x2Manager = dialog.x2Manager;
                    if (x2Manager != null) {
                        MiniDevice miniDevice = x2Manager.miniDevice;
                        if (miniDevice != null) {
                            DeviceListAdapter adapter = dialog.deviceAdapter;
                            if (adapter != null) {
                                String name = miniDevice.getName();
                                String address = d.getAddress();
                                adapter.addDevice(new BleDeviceEvent(t, d, name, address));
                            }
                        }
                    }
                }
                // updateIfIdle is called for every type, including types that added nothing above.
                DeviceListAdapter adapter = dialog.deviceAdapter;
                if (adapter != null) {
                    adapter.updateIfIdle();
                }
                return;
            }
        }
    }

    /**
     * Kinds 0 to 2 pass the address, type and isConnected on to the target's own handler; the
     * other kinds act here.
     */
    public final void onConnectionChanged(String address, DeviceType t, boolean isConnected) {
        switch (this.kind) {
            case 0:
                ((BaseBleActivity) this.target).onConnectionChanged(address, t, isConnected);
                return;
            case 1:
                ((NanoBaseActivity) this.target).onDeviceDisconnected(address, t, isConnected);
                return;
            case 2:
                ((app.nano2.ui.BaseBleActivity) this.target).onBleDisconnected(address, t, isConnected);
                return;
            case 3: {
                TrackingBaseActivity activity = (TrackingBaseActivity) this.target;
                // Only a disconnect reacts; a new NANO_II scan dialog opens unless the one kept in
                // scanDialog is still showing, so repeated drops do not stack dialogs.
                if (!isConnected) {
                    Dialog dialog = activity.scanDialog;
                    if (dialog == null || !dialog.isShowing()) {
                        BluetoothScanDialog scanDialog = new BluetoothScanDialog(activity, DeviceType.NANO_II);
                        activity.scanDialog = scanDialog;
                        scanDialog.show();
                    }
                }
                return;
            }
            case 4: {
                // Kind 4 pauses the run and stops tracking on every change, connected or not.
                Nano2CameraActivity activity = (Nano2CameraActivity) this.target;
                activity.pauseRun();
                activity.onTrackingStopped();
                return;
            }
            case 5: {
                // The dialog only refreshes its list here; neither isConnected nor the type is
                // read.
                DeviceListAdapter adapter = ((BluetoothScanDialog) this.target).deviceAdapter;
                if (adapter != null) {
                    adapter.updateIfIdle();
                }
                return;
            }
            // Any kind above 5 treats the target as a DoubleBatteryView and hides the channel for
            // type t, whatever isConnected says.
            default:
                // A view may only be changed on the main thread, so off-main calls are reposted.
                // The Handler is bound to the main Looper, so the repost runs on the main thread.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    ((DoubleBatteryView) this.target).setChannelVisible(t, false);
                    return;
                } else {
                    // A new main-thread Handler is made for each call, and DispatchRunnable is
                    // given this listener, the code 20 and the type.
                    new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, 20, t));
                    return;
                }
        }
    }
}

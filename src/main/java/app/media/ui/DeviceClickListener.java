/*
 * Handles a tap on a Bluetooth device row by finding that row's device in the adapter, then acting
 * only when the adapter's BLE manager reports a connection and holds a non-null Nano2 device.
 * Action 0 asks the hosting connect activity to open the control-mode screen and then finishes
 * that activity. Any other action opens the firmware update screen, passing the device's address
 * as the extra, and leaves the connect activity open.
 */
package app.media.ui;

import android.bluetooth.BluetoothDevice;
import android.view.View;

import app.adapter.DeviceListAdapter2;
import app.camera2.SwitchingCallback;
import app.nano.ble.Nano2BleManager;

import com.pelrovan.ifootagemoco.ui2.activity.Nano2BTConnectActivity;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlModeActivity;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2FirmwareUpdateActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceClickListener implements View.OnClickListener {

    /**
     * Fixed at construction: 0 selects the control-mode path, and every other value selects the
     * firmware path.
     */
    public final int action;

    public final DeviceViewHolder holder;

    public final DeviceListAdapter2 adapter;

    public DeviceClickListener(DeviceViewHolder holder, DeviceListAdapter2 adapter, int action) {
        this.action = action;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        switch (action) {

            case 0:
                // getAdapterPosition returns a negative value when the holder is unbound or being
                // removed, so a tap on a stale row is ignored.
                int position = this.holder.getAdapterPosition();
                if (position >= 0) {

                    DeviceListAdapter2 adapter = this.adapter;
                    // The upper-bound check stops a tap from reading past the list if the list
                    // shrank after layout.
                    if (position < adapter.items.size()) {
                        BluetoothDevice bluetoothDevice = (BluetoothDevice) adapter.items.get(position);
                        Nano2BleManager nano2BleManager = (Nano2BleManager) adapter.deviceState;
                        // The tap does nothing unless the manager reports a connection and also
                        // holds a device.
                        if (nano2BleManager.isConnected()) {
                            if (nano2BleManager.nano2Device != null) {
                                SwitchingCallback switchingCallback = (SwitchingCallback) adapter.listener;
                                switchingCallback.getClass();
                                Intrinsics.checkNotNullParameter(bluetoothDevice, "item");

                                // The callback's host is cast to the connect activity, so this
                                // path only works while the adapter is hosted there; any other
                                // host throws ClassCastException.
                                Nano2BTConnectActivity nano2BTConnectActivity = (Nano2BTConnectActivity) switchingCallback.host;
                                nano2BTConnectActivity.startActivityWithExtra(Nano2CtrlModeActivity.class, null);
                                // Finishing the connect screen means that pressing back from
                                // control mode does not return to it.
                                nano2BTConnectActivity.finish();

                            }
                        }
                    }
                }
                break;

            default:

                int position_2 = this.holder.getAdapterPosition();
                if (position_2 >= 0) {

                    DeviceListAdapter2 adapter_2 = this.adapter;
                    if (position_2 < adapter_2.items.size()) {
                        BluetoothDevice bluetoothDevice_2 = (BluetoothDevice) adapter_2.items.get(position_2);
                        Nano2BleManager nano2BleManager_2 = (Nano2BleManager) adapter_2.deviceState;
                        if (nano2BleManager_2.isConnected()) {
                            if (nano2BleManager_2.nano2Device != null) {
                                SwitchingCallback switchingCallback_2 = (SwitchingCallback) adapter_2.listener;
                                switchingCallback_2.getClass();
                                Intrinsics.checkNotNullParameter(bluetoothDevice_2, "item");

                                // The device's hardware address is the only data handed to the
                                // firmware screen.
                                String address = bluetoothDevice_2.getAddress();

                                Nano2BTConnectActivity nano2BTConnectActivity_2 = (Nano2BTConnectActivity) switchingCallback_2.host;
                                // Unlike action 0, the connect activity is not finished here, so
                                // back returns to the device list.
                                nano2BTConnectActivity_2.startActivityWithExtra(Nano2FirmwareUpdateActivity.class, address);

                            }
                        }
                    }
                }
                break;
        }
    }
}

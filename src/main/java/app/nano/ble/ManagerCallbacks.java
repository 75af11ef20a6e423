/*
 * Adapts BLE library callbacks to a Nano2BleManager. A received value reaches its onBytesReceived
 * only when the value is non-null and the manager is connected. Any failed request resets the
 * manager with resetState(true).
 */
package app.nano.ble;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.callback.FailCallback;
import no.nordicsemi.android.ble.data.Data;

import kotlin.jvm.internal.Intrinsics;

public final class ManagerCallbacks implements DataReceivedCallback, FailCallback
{
    public final Nano2BleManager manager;

    public ManagerCallbacks(Nano2BleManager nano2BleManager)
    {
        this.manager = nano2BleManager;
    }

    @Override
    public void onDataReceived(BluetoothDevice device, Data scanRecord)
    {
        Intrinsics.checkNotNullParameter(device, "device");
        byte[] dataBytes = scanRecord.getValue();
        if (dataBytes != null) {
            Nano2BleManager manager = this.manager;
            if (manager.isConnected()) {
                manager.onBytesReceived(dataBytes);
            }
        }
    }

    @Override
    public void onRequestFailed(BluetoothDevice device, int status)
    {
        Intrinsics.checkNotNullParameter(device, "device");
        Nano2BleManager manager = this.manager;
        // Every failure triggers the same reset, whatever the status code.
        manager.resetState(true);
        return;
    }
}

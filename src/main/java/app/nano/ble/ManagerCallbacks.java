package app.nano.ble;

import app.bledata.ScanRecord;

import android.bluetooth.BluetoothDevice;

import app.bluetooth.BleCallback;
import app.bluetooth.BleConnectionListener;

import kotlin.jvm.internal.Intrinsics;

public final class ManagerCallbacks implements BleCallback, BleConnectionListener
{
    public final Nano2BleManager manager;

    public ManagerCallbacks(Nano2BleManager nano2BleManager)
    {
        this.manager = nano2BleManager;
    }

    @Override
    public void onDataReceived(BluetoothDevice device, ScanRecord scanRecord)
    {
        Intrinsics.checkNotNullParameter(device, "device");
        byte[] dataBytes = scanRecord.value;
        if (dataBytes != null) {
            Nano2BleManager manager = this.manager;
            if (manager.b.n) {
                manager.onBytesReceived(dataBytes);
            }
        }
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device)
    {
        Intrinsics.checkNotNullParameter(device, "device");
        Nano2BleManager manager = this.manager;
        manager.resetState(true);
        return;
    }
}

/*
 * Callback that receives a Bluetooth device together with its scan record.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;

import android.bluetooth.le.ScanRecord;

public interface BleCallback {
    void onDataReceived(BluetoothDevice device, ScanRecord scanRecord);
}

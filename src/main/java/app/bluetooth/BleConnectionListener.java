/*
 * Callback notified with the device whose connection was dropped.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;

public interface BleConnectionListener {
    void onDeviceDisconnected(BluetoothDevice device);
}

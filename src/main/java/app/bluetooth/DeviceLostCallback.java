/*
 * Callback notified with a Bluetooth device that is considered lost.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;

public interface DeviceLostCallback {
    void onDeviceLost(BluetoothDevice device);
}

// Stand-in for BluetoothKit's BleConnectStatusListener (not served on Maven Central): told when a device connects
// (status 16) or disconnects (status 32).
package com.inuker.bluetooth.library.connect.listener;

public abstract class BleConnectStatusListener {

    public abstract void onConnectStatusChanged(String mac, int status);
}

// Stand-in for BluetoothKit's BleConnectResponse (not served on Maven Central): the outcome of a connection (code 0
// on success) with the device's services.
package com.inuker.bluetooth.library.connect.response;

import com.inuker.bluetooth.library.model.BleGattProfile;

public interface BleConnectResponse {

    void onResponse(int code, BleGattProfile data);
}

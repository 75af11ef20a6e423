// Stand-in for BluetoothKit's BleWriteResponse (not served on Maven Central): the outcome of a write (code 0 on success).
package com.inuker.bluetooth.library.connect.response;

public interface BleWriteResponse {

    void onResponse(int code);
}

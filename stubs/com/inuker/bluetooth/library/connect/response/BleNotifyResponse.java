// Stand-in for BluetoothKit's BleNotifyResponse (not served on Maven Central): whether notifications were turned on
// (code 0 on success), then each value the device sends.
package com.inuker.bluetooth.library.connect.response;

import java.util.UUID;

public interface BleNotifyResponse {

    void onNotify(UUID service, UUID character, byte[] value);

    void onResponse(int code);
}

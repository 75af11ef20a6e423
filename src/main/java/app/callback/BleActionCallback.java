/*
 * Serves as both the success and the failure callback of a BLE request and only writes a log line
 * tagged with the kind, so neither outcome changes any state.
 */
package app.callback;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import no.nordicsemi.android.ble.callback.FailCallback;
import no.nordicsemi.android.ble.callback.SuccessCallback;

/**
 * Logs the end of a BLE request; kind tells which request: 13 Mini write, 14 Mini pairing
 * notifications, 16-19 Mini data notifications (slider, X2), 20 Nano II notifications, 21-22 Nano
 * II write, 23 Nano notifications, 24 Nano write.
 */
public final class BleActionCallback implements SuccessCallback, FailCallback {
    public final int kind;

    public BleActionCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onRequestCompleted(BluetoothDevice device) {
        Log.d("BleActionCallback", "request " + this.kind + " done");
    }

    @Override
    public void onRequestFailed(BluetoothDevice device, int status) {
        // status is the failure code the BLE library hands over, logged as is.
        Log.e("BleActionCallback", "request " + this.kind + " failed: " + status);
    }
}

/*
 * Serves as two callbacks in CommandSender's pairing sequence. As a SuccessCallback it writes the
 * pairing code once the request it is attached to completes. As a DataReceivedCallback it enables
 * the data notifications.
 */
package app.nano.ble;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.callback.SuccessCallback;
import no.nordicsemi.android.ble.data.Data;

/**
 * The Mini pairing step: once notifications on the pairing characteristic are on, the pairing
 * code is written to the control characteristic; the device's answer there turns on the data
 * notifications.
 */
public final class NotificationHandler implements SuccessCallback, DataReceivedCallback {
    public final CommandSender sender;

    public NotificationHandler(CommandSender sender) {
        this.sender = sender;
    }

    @Override
    public void onRequestCompleted(BluetoothDevice device) {
        this.sender.writePairingCode();
    }

    @Override
    public void onDataReceived(BluetoothDevice device, Data data) {
        // The received bytes are not inspected, so any answer moves the sequence to the next step.
        this.sender.enableNotifications();
    }
}

/*
 * Receives data notifications from a BLE device, cleans each packet into text, and rebuilds JSON
 * messages that are split across packets before passing them to NanoDeviceManager.handleResponse.
 * Unfinished text is kept in the manager's pendingResponse field between calls, so the result
 * depends on the order in which packets arrive. A failed request makes the manager reset its
 * state.
 */
package app.nano.ble;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.callback.FailCallback;
import no.nordicsemi.android.ble.data.Data;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.text.Charsets;

import com.google.android.gms.internal.measurement.F0_2;

import java.util.regex.Pattern;

public final class NanoScanListener implements DataReceivedCallback, FailCallback {
    public final NanoDeviceManager service;

    public NanoScanListener(NanoDeviceManager nanoDeviceManager) {
        this.service = nanoDeviceManager;
    }

    @Override
    public void onDataReceived(BluetoothDevice bluetoothDevice, Data scanRecord) {
        Intrinsics.checkNotNullParameter(bluetoothDevice, "device");
        byte[] data = scanRecord.getValue();
        NanoDeviceManager nanoDeviceManager = this.service;
        // A packet with no value, or one that arrives while the manager reports no connection, is
        // dropped without touching pendingResponse.
        if (data != null && nanoDeviceManager.isConnected()) {
            // The packet is decoded as UTF-8 and trimmed at both ends, then every tab and line
            // feed inside it is removed. For example, a packet whose text is a tab, {"a":1}, then
            // a carriage return and line feed becomes {"a":1}.
            String trimmed = StringsKt.trim(new String(data, Charsets.UTF_8)).toString();
            Pattern tabPattern = Pattern.compile("\t");
            Intrinsics.checkNotNullExpressionValue(tabPattern, "compile(...)");
            Intrinsics.checkNotNullParameter(trimmed, "input");
            String withoutTabs = tabPattern.matcher(trimmed).replaceAll("");
            Intrinsics.checkNotNullExpressionValue(withoutTabs, "replaceAll(...)");
            Pattern newlinePattern = Pattern.compile("\n");
            Intrinsics.checkNotNullExpressionValue(newlinePattern, "compile(...)");
            String message = newlinePattern.matcher(withoutTabs).replaceAll("");
            Intrinsics.checkNotNullExpressionValue(message, "replaceAll(...)");
            // A JSON message may arrive split over several packets; fragments are buffered until the closing brace.
            if (StringsKt.startsWith(message, "{", false) && StringsKt.endsWith(message, "}", false)) {
                nanoDeviceManager.handleResponse(message);
                return;
            }
            // A fragment without an opening brace is appended only when a pending message already
            // opens with a brace; otherwise it is discarded.
            if (!StringsKt.startsWith(message, "{", false)) {
                String pending = nanoDeviceManager.pendingResponse;
                if (pending == null || !StringsKt.startsWith(pending, "{", false)) {
                    return;
                }
                // With pending text {"x": and the fragment 1}, the combined {"x":1} ends with a
                // brace and is dispatched; without a closing brace, the combined text replaces
                // pendingResponse.
                String combined = F0_2.concat(nanoDeviceManager.pendingResponse, message);
                if (StringsKt.endsWith(combined, "}", false)) {
                    nanoDeviceManager.handleResponse(combined);
                    return;
                } else {
                    nanoDeviceManager.pendingResponse = combined;
                    return;
                }
            }
            if (StringsKt.endsWith(message, "}", false)) {
                return;
            }
            // Text that opens with a brace but does not close with one starts a new pending
            // message and replaces any earlier unfinished one.
            nanoDeviceManager.pendingResponse = message;
        }
    }

    @Override
    public void onRequestFailed(BluetoothDevice bluetoothDevice, int status) {
        Intrinsics.checkNotNullParameter(bluetoothDevice, "device");
        // Any failed request resets the manager, with true as the argument.
        this.service.resetState(true);
    }
}

package app.nano.ble;

import android.bluetooth.BluetoothDevice;

import app.bledata.ScanRecord;
import app.bluetooth.BleCallback;
import app.bluetooth.BleConnectionListener;
import kotlin.jvm.internal.Intrinsics;
import app.util.MediaDownloader;
import kotlin.text.StringsKt;
import app.util.TextCharsets;

import com.google.android.gms.internal.measurement.F0_2;

import java.util.regex.Pattern;

/**
 * Rebuilds JSON messages from incoming packets and passes each complete one to the device manager.
 */
public final class NanoScanListener implements BleCallback, BleConnectionListener {
    public final NanoDeviceManager service;

    public NanoScanListener(NanoDeviceManager nanoDeviceManager) {
        this.service = nanoDeviceManager;
    }

    @Override
    public void onDataReceived(BluetoothDevice bluetoothDevice, ScanRecord scanRecord) {
        Intrinsics.checkNotNullParameter(bluetoothDevice, "device");
        byte[] data = scanRecord.bytes;
        NanoDeviceManager nanoDeviceManager = this.service;
        // Packets are ignored when they carry no bytes or the manager's config is disabled.
        if (data != null && nanoDeviceManager.config.enabled) {
            String trimmed = StringsKt.trim(new String(data, TextCharsets.DEFAULT)).toString();
            Pattern tabPattern = Pattern.compile("\t");
            Intrinsics.checkNotNullExpressionValue(tabPattern, "compile(...)");
            Intrinsics.checkNotNullParameter(trimmed, "input");
            // Tabs and newlines are stripped so that padding around a fragment cannot hide its
            // opening or closing brace.
            String withoutTabs = tabPattern.matcher(trimmed).replaceAll("");
            Intrinsics.checkNotNullExpressionValue(withoutTabs, "replaceAll(...)");
            Pattern newlinePattern = Pattern.compile("\n");
            Intrinsics.checkNotNullExpressionValue(newlinePattern, "compile(...)");
            String message = newlinePattern.matcher(withoutTabs).replaceAll("");
            Intrinsics.checkNotNullExpressionValue(message, "replaceAll(...)");
            // A JSON message may arrive split over several packets; fragments are buffered until the closing brace.
            if (MediaDownloader.startsWith(message, "{", false) && MediaDownloader.endsWith(message, "}", false)) {
                nanoDeviceManager.handleResponse(message);
                return;
            }
            // A fragment without an opening brace is used only as a continuation of a buffered
            // message that starts with "{"; with nothing buffered, it is dropped.
            if (!MediaDownloader.startsWith(message, "{", false)) {
                String pending = nanoDeviceManager.pendingResponse;
                if (pending == null || !MediaDownloader.startsWith(pending, "{", false)) {
                    return;
                }
                // For example, buffered "{\"a\":1," plus "\"b\":2}" gives "{\"a\":1,\"b\":2}",
                // which ends with "}" and is handled at once.
                String combined = F0_2.t(nanoDeviceManager.pendingResponse, message);
                if (MediaDownloader.endsWith(combined, "}", false)) {
                    nanoDeviceManager.handleResponse(combined);
                    return;
                } else {
                    nanoDeviceManager.pendingResponse = combined;
                    return;
                }
            }
            if (MediaDownloader.endsWith(message, "}", false)) {
                return;
            }
            // A new opening fragment replaces any unfinished message still buffered.
            nanoDeviceManager.pendingResponse = message;
        }
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice bluetoothDevice) {
        Intrinsics.checkNotNullParameter(bluetoothDevice, "device");
        // Any disconnect is passed on to the manager with the flag set to true.
        this.service.onDisconnect(true);
    }
}

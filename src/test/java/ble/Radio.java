/*
 * Connects the app's Bluetooth code to StandInDevice objects. inRange registers a device with
 * StandInGattShadow and with the scanner's stored results, and remote hands out the adapter's
 * BluetoothDevice with a link that comes up on connect. run advances the main looper and real time
 * together, re-advertising and letting devices act. ADVERTISING and StandInGattShadow.devices are
 * the shared state, both keyed by address; drop removes a device from both, and forget clears them
 * between tests.
 */
package ble;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;

import app.media.internal.AppContainer;

import devices.StandInDevice;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The radio around the phone: puts stand-in devices in range, so that the app's scan finds them (their
 * advertisements) and its connect reaches them (the link comes up, StandInGattShadow carries the GATT traffic).
 * The gatt shadow is registered for every test in robolectric.properties.
 */
public final class Radio {
    /**
     * Keyed by address, so putting the same device twice keeps one result; insertion order fixes
     * the order in which advertise reports them.
     */
    private static final Map<String, ScanResult> ADVERTISING = new LinkedHashMap<>();

    private Radio() {
    }

    public static void inRange(StandInDevice... devices) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        for (StandInDevice device : devices) {
            StandInGattShadow.devices.put(device.address, device);
            // Signal strength -50 and timestamp 0 are fixed. The scanner's stored copy reaches
            // only scans started after this call, which is why run re-sends the same result.
            ScanResult result = new ScanResult(remote(device), record(device), -50, 0L);
            ADVERTISING.put(device.address, result);
            shadowOf(adapter.getBluetoothLeScanner()).addScanResult(result);
        }
    }

    /** What an earlier test left in range or linked, and the device managers its app held, go. */
    static void forget() {
        ADVERTISING.clear();
        StandInGattShadow.devices.clear();
        // The fields are written directly on AppContainer.instance, so the managers the earlier
        // app held are no longer referenced from it.
        AppContainer.instance.sliderBleManager = null;
        AppContainer.instance.x2BleManager = null;
        AppContainer.instance.nanoBleManager = null;
        AppContainer.instance.nano2BleManager = null;
    }

    /** The device as the adapter hands it out, with its name and a link that comes up when the app connects. */
    public static BluetoothDevice remote(StandInDevice device) {
        BluetoothDevice remote = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(device.address);
        shadowOf(remote).setName(device.name);
        // The connected change is posted to the main looper rather than raised inside connectGatt.
        // It therefore arrives with status 0 at the next looper idle, after the connect call has
        // returned.
        shadowOf(remote).setGattConnectionInterceptor(gatt -> new Handler(Looper.getMainLooper()).post(
                () -> shadowOf(remote).simulateGattConnectionChange(0, BluetoothProfile.STATE_CONNECTED)));
        return remote;
    }

    /** The device goes out of range: its link drops. */
    public static void drop(StandInDevice device) {
        // The device leaves both maps before the disconnect, so StandInGattShadow.device() already
        // returns null when the app reacts to it.
        ADVERTISING.remove(device.address);
        StandInGattShadow.devices.remove(device.address);
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(device.address))
                .simulateGattConnectionChange(8, BluetoothProfile.STATE_DISCONNECTED); // 8: the link timed out
    }

    /** Runs the main looper for ms of clock time while as much real time passes, for the app's Timer threads. */
    public static void run(long ms) {
        // Works in 50 ms steps: run(2000) makes 40 steps, re-advertises at t = 0, 500, 1000 and
        // 1500, and calls onTime(50) on each registered device in every step.
        for (long t = 0; t < ms; t += 50) {
            if (t % 500 == 0) {
                advertise(ADVERTISING.values());
            }
            for (StandInDevice device : StandInGattShadow.devices.values()) {
                // what a device sends on its own reaches the app through its link (StandInGattShadow)
                device.onTime(50);
            }
            // Each step idles 50 ms of looper clock and then sleeps 50 ms, so the app's Timer
            // threads, which run on real time, keep pace with the clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * A running scan hears the devices in range again (a phone's scan reports them while it runs; Robolectric
     * hands its stored results only inside startScan, before the app has marked its scan as running).
     */
    public static void advertise(StandInDevice... devices) {
        java.util.List<ScanResult> results = new java.util.ArrayList<>();
        for (StandInDevice device : devices) {
            results.add(new ScanResult(remote(device), record(device), -50, 0L));
        }
        advertise(results);
    }

    private static void advertise(java.util.Collection<ScanResult> results) {
        for (ShadowBluetoothLeScanner.ScanParams scan : shadowOf(BluetoothAdapter.getDefaultAdapter()
                .getBluetoothLeScanner()).getActiveScans()) {
            for (ScanResult result : results) {
                // A scan hears a result only if it has a callback and either has no filters or has
                // a filter that matches it.
                if (scan.scanCallback() != null && (scan.scanFilters().isEmpty()
                        || scan.scanFilters().stream().anyMatch(filter -> filter.matches(result)))) {
                    scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                }
            }
        }
    }

    private static ScanRecord record(StandInDevice device) {
        try {
            // parseFromBytes is hidden in ScanRecord, so it is reached by reflection to turn the
            // device's advertisement bytes into a record.
            Method parse = ScanRecord.class.getDeclaredMethod("parseFromBytes", byte[].class);
            parse.setAccessible(true);
            return (ScanRecord) parse.invoke(null, (Object) device.advertisement());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Keeps one shared instance that records which Mini devices are linked, in two slots plus the one
 * linked last. Link, unlink and send requests are forwarded to the application's BLEService.
 * service() is looked up again on every call, and the slot fields change even when no service is
 * reachable.
 */
package manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;

import com.pelrovan.ifootagemoco.IFootageMocoApplication;
import com.pelrovan.ifootagemoco.ble.AppToSmallMiniData;
import com.pelrovan.ifootagemoco.bean.BleDevice;
import com.pelrovan.ifootagemoco.service.BLEService;

/**
 * The Mini screens' one Bluetooth manager (ui/MiniBluetoothActivity): the phone's scanner, the two
 * Mini devices linked (first and second) and the one linked last (activeDevice). Links, unlinks
 * and payloads go through the old Bluetooth service the application holds.
 */
public class BleManager {

    private static BleManager instance;

    public BleDevice firstDevice;
    public BleDevice secondDevice;
    public BleDevice activeDevice;

    /**
     * Created on first call; synchronized so two threads cannot each create an instance.
     */
    public static synchronized BleManager getInstance() {
        if (instance == null) instance = new BleManager();
        return instance;
    }

    private static BLEService service() {
        // When the application context is not an IFootageMocoApplication, this returns null, and
        // every call below skips its service step.
        Object app = IFootageMocoApplication.getContext();
        return (app instanceof IFootageMocoApplication) ? ((IFootageMocoApplication) app).getmBLEService() : null;
    }

    /** The phone's LE scanner, or null without a Bluetooth adapter. */
    public BluetoothLeScanner getScanner() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null ? adapter.getBluetoothLeScanner() : null;
    }

    public boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Links device; it takes the first free slot (a third replaces the second). */
    public void connect(BleDevice device) {
        activeDevice = device;
        // Example: connect A gives first A; connect B gives second B; connect C overwrites second
        // with C; connecting A again keeps first A. activeDevice is always the latest device
        // connected.
        if (firstDevice == null || firstDevice.equals(device)) {
            firstDevice = device;
        } else {
            secondDevice = device;
        }
        BLEService s = service();
        if (s != null) s.connectDevice(device);
    }

    /** Unlinks device and frees its slot. */
    public void disconnect(BleDevice device) {
        // Each slot is compared on its own, so a device held in several slots is cleared from all
        // of them. device must not be null.
        if (device.equals(firstDevice)) firstDevice = null;
        if (device.equals(secondDevice)) secondDevice = null;
        if (device.equals(activeDevice)) activeDevice = null;
        // The device's isConnect flag drops at once, before the service unlinks it by address.
        device.isConnect = false;
        BLEService s = service();
        if (s != null) s.getBleClient().disconnect(device.getAddress());
    }

    /** Sends a small-Mini payload to the linked small Mini. */
    public void send(AppToSmallMiniData.Model model) {
        BLEService s = service();
        if (s != null) s.smallMiniData(model);
    }
}

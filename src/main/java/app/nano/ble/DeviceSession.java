/*
 * Shared connection logic for the device managers. The class registers itself as its own
 * connection observer, and the observer callbacks update the address, the static current session
 * and the reconnect state, then notify every registered BleDispatchListener. onDeviceReady stores
 * the device's address under the device type name, using the custom id for Mini types.
 * onDeviceDisconnected marks a timed-out or lost link for reconnection unless a firmware update
 * was flagged. Subclasses supply the device type and build the device info on connect.
 */
package app.nano.ble;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import app.mini.callbacks.BleDispatchListener;
import device.DeviceType;

import com.pelrovan.ifootagemoco.MyApplication;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;

import java.util.ArrayList;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.callback.SuccessCallback;
import no.nordicsemi.android.ble.observer.ConnectionObserver;

/**
 * Base of the device managers (Mini slider / X2, Nano, Nano II) on Nordic's BleManager. It keeps
 * the connected address, tells the listeners about connections, and remembers the last device of
 * each type so that a dropped link can be offered for reconnection.
 */
public abstract class DeviceSession extends BleManager implements ConnectionObserver {
    /** The session that connected last. */
    public static DeviceSession current;

    public final MyApplication context;
    /**
     * Main-thread handler; the reconnect task is posted through it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * addListener keeps this list free of duplicates. Callbacks iterate over a copy, so a listener
     * may add or remove itself while being notified without breaking the loop.
     */
    public final ArrayList<BleDispatchListener> listeners = new ArrayList<>();
    public String btAddress;
    public boolean versionReported;
    public boolean firmwareUpdated;
    /**
     * Set to the dropped device when a lost link starts the reconnect check. A new connect or a
     * ready device clears it.
     */
    public BluetoothDevice reconnectDevice;
    public boolean reconnecting;

    public DeviceSession(MyApplication application) {
        super(application);
        this.context = application;
        setConnectionObserver(this);
    }

    public abstract DeviceType getDeviceType();

    /**
     * Makes the device bean (name, address) of the device that just connected.
     */
    public abstract void createDeviceInfo();

    public final void addListener(BleDispatchListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public final void removeListener(BleDispatchListener listener) {
        this.listeners.remove(listener);
    }

    public final void connectDevice(BluetoothDevice device) {
        // A new explicit connect cancels any pending reconnect.
        this.reconnectDevice = null;
        this.reconnecting = false;
        // Up to 3 retries 100 ms apart, as a direct connection rather than background
        // auto-connect.
        connect(device).retry(3, 100).useAutoConnect(false).enqueue();
    }

    /**
     * Drops the link; a manual drop is not offered for reconnection.
     */
    public final void disconnect(boolean manual, SuccessCallback done) {
        // The last address is stored per device type name, and overwriting it here forgets this
        // type's device.
        if (manual) {
            PreferenceWrapper.getInstance().putLastAddress(getDeviceType().name(), "");
        }
        disconnect().done(done).enqueue();
    }

    public final void resetState(boolean manual) {
        // Passes no completion callback, so nothing runs after the drop completes.
        disconnect(manual, null);
    }

    public final void markFirmwareUpdated(boolean updated) {
        this.firmwareUpdated = updated;
    }

    /**
     * The server did not allow the pending reconnection: the listeners see the device as gone.
     */
    public final void onReconnectRejected() {
        // Uses btAddress, the address from the last onDeviceConnected, because no device is passed
        // in.
        for (BleDispatchListener listener : new ArrayList<>(this.listeners)) {
            listener.onConnectionChanged(this.btAddress, getDeviceType(), false);
        }
    }

    @Override
    public void onDeviceConnecting(BluetoothDevice device) {
    }

    @Override
    public void onDeviceConnected(BluetoothDevice device) {
        // This is the plain MAC address, even for Mini types whose stored address is a custom id.
        this.btAddress = device.getAddress();
        // The newest connection replaces any other session as current.
        current = this;
        createDeviceInfo();
    }

    @Override
    public void onDeviceFailedToConnect(BluetoothDevice device, int reason) {
        // A failed attempt ends any reconnect in progress. Listeners get the same disconnected
        // report as for a dropped link.
        this.reconnecting = false;
        for (BleDispatchListener listener : new ArrayList<>(this.listeners)) {
            listener.onConnectionChanged(device.getAddress(), getDeviceType(), false);
        }
    }

    @Override
    public void onDeviceReady(BluetoothDevice device) {
        this.reconnectDevice = null;
        this.reconnecting = false;
        String address = device.getAddress();
        if (getDeviceType() == DeviceType.MINI_SLIDER || getDeviceType() == DeviceType.MINI_X2) {
            // Mini devices are remembered by the custom id mapped from their MAC; other types are
            // remembered by MAC.
            address = PreferenceWrapper.getInstance().getMiniCustomId(address);
        }
        PreferenceWrapper.getInstance().putLastAddress(getDeviceType().name(), address);
        // Each listener hears onDeviceFound before onConnectionChanged(true). The connected report
        // still carries the MAC, not the custom id.
        for (BleDispatchListener listener : new ArrayList<>(this.listeners)) {
            listener.onDeviceFound(device, getDeviceType());
            listener.onConnectionChanged(device.getAddress(), getDeviceType(), true);
        }
    }

    @Override
    public void onDeviceDisconnecting(BluetoothDevice device) {
    }

    /**
     * A link lost while the app still knows the device starts the reconnect check (the server is
     * asked whether this device may reconnect); a firmware update ends with the device restarting,
     * which is not a loss. Connected without auto-connect, Nordic reports a lost link (the supervision
     * timeout of a device gone out of range) as REASON_TIMEOUT, not REASON_LINK_LOSS.
     */
    @Override
    public void onDeviceDisconnected(BluetoothDevice device, int reason) {
        // Cleared on every disconnect, whatever the reason.
        this.versionReported = false;
        // Only these two reasons count as a loss. Any other reason, such as a requested
        // disconnect, skips the check.
        if ((reason == ConnectionObserver.REASON_LINK_LOSS || reason == ConnectionObserver.REASON_TIMEOUT) && !this.firmwareUpdated) {
            this.reconnectDevice = device;
            this.reconnecting = true;
            this.handler.post(new app.media.ui.DelayedUiTask(3, this));
        }
        // The firmware flag exempts exactly one disconnect and is cleared whether or not it was
        // set.
        this.firmwareUpdated = false;
        // A different session that connected later stays current.
        if (current == this) {
            current = null;
        }
        for (BleDispatchListener listener : new ArrayList<>(this.listeners)) {
            listener.onConnectionChanged(device.getAddress(), getDeviceType(), false);
        }
    }
}

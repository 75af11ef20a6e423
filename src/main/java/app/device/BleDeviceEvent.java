/*
 * An immutable record of one found or connected device, holding four final fields that the
 * constructor sets without checks.
 */
package app.device;

import android.bluetooth.BluetoothDevice;

import device.DeviceType;

/**
 * A device found by a scan or connected: its type, the Bluetooth device, the name to show and its
 * address.
 */
public final class BleDeviceEvent {
    public final DeviceType type;
    public final BluetoothDevice device;
    public final String name;
    public final String address;

    /**
     * name and address are passed in separately from device, so they hold whatever the caller
     * chose and may differ from what device itself reports.
     */
    public BleDeviceEvent(DeviceType type, BluetoothDevice device, String name, String address) {
        this.type = type;
        this.device = device;
        this.name = name;
        this.address = address;
    }
}

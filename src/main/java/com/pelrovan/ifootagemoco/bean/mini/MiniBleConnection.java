/*
 * Describes one Bluetooth LE device for the mini line: its platform device handle, device type,
 * name and, when known, a parsed MiniDevice record. One constructor copies type, name and handle
 * from a scan or connection event, leaving deviceInfo null. The other derives type and name from a
 * MiniDevice and also keeps that record. All fields stay mutable through setters with no null
 * checks.
 */
package com.pelrovan.ifootagemoco.bean.mini;

import android.bluetooth.BluetoothDevice;

import app.device.BleDeviceEvent;
import device.DeviceType;

import com.pelrovan.ifootagemoco.bean.mini.resp.MiniDevice;

import kotlin.jvm.internal.Intrinsics;

public final class MiniBleConnection {

    /**
     * Null when built from a BleDeviceEvent until setDeviceInfo is called, so readers must check
     * it.
     */
    private MiniDevice deviceInfo;
    private BluetoothDevice bluetoothDevice;
    private DeviceType bleDeviceType;
    private String name;

    public MiniBleConnection(BleDeviceEvent bleDeviceEvent) {
        Intrinsics.checkNotNullParameter(bleDeviceEvent, "bleDeviceResult");
        // Type, name and handle are copied from the event's fields; only the event itself is
        // null-checked, not these values.
        bleDeviceType = bleDeviceEvent.type;
        name = bleDeviceEvent.name;
        bluetoothDevice = bleDeviceEvent.device;
    }

    public MiniBleConnection(MiniDevice miniDevice, BluetoothDevice bluetoothDevice) {
        Intrinsics.checkNotNullParameter(miniDevice, "miniDevice");
        Intrinsics.checkNotNullParameter(bluetoothDevice, "bluetoothDevice");
        // Type and name come from the MiniDevice, so they match deviceInfo until a setter changes
        // one side.
        bleDeviceType = miniDevice.getDeviceType();
        name = miniDevice.getName();
        deviceInfo = miniDevice;
        this.bluetoothDevice = bluetoothDevice;
    }

    public final DeviceType getBleDeviceType() {
        return this.bleDeviceType;
    }

    public final BluetoothDevice getBluetoothDevice() {
        return this.bluetoothDevice;
    }

    public final MiniDevice getDeviceInfo() {
        return this.deviceInfo;
    }

    public final String getName() {
        return this.name;
    }

    public final void setBleDeviceType(DeviceType deviceType) {
        this.bleDeviceType = deviceType;
    }

    public final void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    public final void setDeviceInfo(MiniDevice miniDevice) {
        this.deviceInfo = miniDevice;
    }

    public final void setName(String name) {
        this.name = name;
    }
}

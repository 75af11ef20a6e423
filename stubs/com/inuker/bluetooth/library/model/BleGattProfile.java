// Stand-in for BluetoothKit's BleGattProfile (not served on Maven Central): the services found on a device.
package com.inuker.bluetooth.library.model;

import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.List;

public class BleGattProfile {

    /**
     * This stub keeps Android's own service objects, while BluetoothKit's BleGattProfile holds its
     * own BleGattService wrappers.
     */
    public final List<BluetoothGattService> services;

    public BleGattProfile(List<BluetoothGattService> services) {
        this.services = new ArrayList<>(services);
    }
}

/*
 * Routes each BluetoothGatt of the app to the StandInDevice registered under its address in
 * devices, a map that Radio fills and empties. Service discovery publishes the device's services
 * and wires its link, so notifications the device sends on its own are delivered. Characteristic
 * writes and CCCD enables go to the device, and whatever it queued is posted to the app's gatt
 * callback on the main looper.
 */
package ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import devices.StandInDevice;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothGatt;

/** Connects a BluetoothGatt to the stand-in device with the same address. */
@Implements(BluetoothGatt.class)
public class StandInGattShadow extends ShadowBluetoothGatt {
    public static final Map<String, StandInDevice> devices = new HashMap<>();
    @RealObject BluetoothGatt real;
    /**
     * Kept per gatt object, so a second discovery on the same gatt neither re-adds services nor
     * replaces the link.
     */
    boolean servicesAdded;

    StandInDevice device() {
        return devices.get(real.getDevice().getAddress());
    }

    @Implementation
    @Override
    protected boolean discoverServices() {
        StandInDevice device = device();
        if (device != null && !servicesAdded) {
            servicesAdded = true;
            // what the device sends reaches the app then, not only at the app's next write
            device.link = () -> {
                // The link stays silent once the gatt is closed, or once its address maps to
                // another device or to none, as after Radio.drop.
                if (!isClosed() && device() == device) {
                    deliver(device);
                }
            };
            for (BluetoothGattService service : device.services()) {
                addDiscoverableService(service);
                for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                    if ((c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                        allowCharacteristicNotification(c);
                    }
                }
            }
        }
        return super.discoverServices();
    }

    @Implementation
    @Override
    protected int writeCharacteristic(BluetoothGattCharacteristic c, byte[] value, int writeType) {
        // The stand-in takes the value before super reports the write: Nordic sends the next
        // piece of a split write from inside that report.
        StandInDevice device = device();
        if (device != null) {
            // The value is cloned, so later changes to the caller's array do not alter what the
            // device recorded.
            device.onWrite(c.getUuid(), value.clone());
            deliver(device);
        }
        return super.writeCharacteristic(c, value, writeType);
    }

    @Implementation
    @Override
    protected int writeDescriptor(BluetoothGattDescriptor d, byte[] value) {
        int result = super.writeDescriptor(d, value);
        StandInDevice device = device();
        // Only a CCCD write whose first byte is non-zero counts as enabling; a zero first byte or
        // an empty value goes only to super.
        if (device != null && d.getUuid().equals(StandInDevice.CCCD) && value.length > 0 && value[0] != 0) {
            device.onNotificationsEnabled(d.getCharacteristic().getUuid());
            deliver(device);
        }
        return result;
    }

    void deliver(StandInDevice device) {
        for (StandInDevice.Notification n : device.takeNotifications()) {
            BluetoothGattCharacteristic target = null;
            // If several services hold the characteristic's UUID, the last one found supplies it.
            for (BluetoothGattService s : real.getServices()) {
                BluetoothGattCharacteristic c = s.getCharacteristic(n.characteristic);
                if (c != null) target = c;
            }
            final BluetoothGattCharacteristic ch = target;
            // Each notification is posted rather than called directly, so it reaches the app after
            // the current write returns, in the order the device queued it.
            new Handler(Looper.getMainLooper()).post(() -> getGattCallback().onCharacteristicChanged(real, ch, n.value));
        }
    }
}

// Stands in for the BLE devices themselves (Mini slider / X2, Nano, Nano II): the part they share.
package devices;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A device seen from the radio: what it advertises, the GATT services it offers, what it does with
 * a value the app writes, and the notifications it sends back. The test side moves the bytes: it
 * hands each write to onWrite, each notification switch-on to onNotificationsEnabled, and delivers
 * what takeNotifications returns as characteristic changes, also whenever link tells it the device sent one.
 */
public abstract class StandInDevice {
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final String name;
    public final String address;
    private final List<Notification> outbox = new ArrayList<>();
    /** Set by the test side: run each time the device sends a notification. */
    public Runnable link;

    protected StandInDevice(String name, String address) {
        this.name = name;
        this.address = address;
    }

    /** The raw advertising record (AD structures), as a scan delivers it. */
    public abstract byte[] advertisement();

    /** The service UUID the device advertises, or null. */
    public abstract UUID advertisedService();

    public abstract List<BluetoothGattService> services();

    /** The app wrote value to the characteristic. */
    public abstract void onWrite(UUID characteristic, byte[] value);

    /** The app switched notifications on for the characteristic. */
    public void onNotificationsEnabled(UUID characteristic) {
    }

    /** ms of radio time passed while the device is in range; one that reports on its own notifies here. */
    public void onTime(long ms) {
    }

    /** The notifications sent since the last call, oldest first. */
    public final synchronized List<Notification> takeNotifications() {
        List<Notification> sent = new ArrayList<>(this.outbox);
        this.outbox.clear();
        return sent;
    }

    protected final synchronized void notify(UUID characteristic, byte[] value) {
        this.outbox.add(new Notification(characteristic, value));
        if (this.link != null) {
            this.link.run();
        }
    }

    protected static BluetoothGattService service(UUID uuid, BluetoothGattCharacteristic... characteristics) {
        BluetoothGattService service = new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (BluetoothGattCharacteristic characteristic : characteristics) {
            service.addCharacteristic(characteristic);
        }
        return service;
    }

    protected static BluetoothGattCharacteristic writable(UUID uuid) {
        return new BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
    }

    protected static BluetoothGattCharacteristic notifying(UUID uuid) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_READ);
        characteristic.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        return characteristic;
    }

    /** Flags, the 16-bit service UUID (when given), then the complete local name. */
    protected static byte[] advertisement(UUID service, String name, byte[] manufacturerData) {
        List<Byte> bytes = new ArrayList<>();
        add(bytes, 2, 0x01, new byte[]{0x06});
        if (service != null) {
            int short16 = (int) (service.getMostSignificantBits() >>> 32) & 0xFFFF;
            add(bytes, 3, 0x03, new byte[]{(byte) short16, (byte) (short16 >> 8)});
        }
        if (manufacturerData != null) {
            add(bytes, manufacturerData.length + 1, 0xFF, manufacturerData);
        }
        byte[] nameBytes = name.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        add(bytes, nameBytes.length + 1, 0x09, nameBytes);
        byte[] record = new byte[bytes.size()];
        for (int i = 0; i < record.length; i++) {
            record[i] = bytes.get(i);
        }
        return record;
    }

    private static void add(List<Byte> bytes, int length, int type, byte[] data) {
        bytes.add((byte) length);
        bytes.add((byte) type);
        for (byte b : data) {
            bytes.add(b);
        }
    }

    public static final class Notification {
        public final UUID characteristic;
        public final byte[] value;

        public Notification(UUID characteristic, byte[] value) {
            this.characteristic = characteristic;
            this.value = value;
        }
    }
}

// Stands in for the Mini slider and the Mini X2 head (20-byte frames on ffe9/ffe4, pairing on ffc1/ffc2).
package devices;

import android.bluetooth.BluetoothGattService;

import app.scan.BleUuids;

import java.util.Arrays;
import java.util.BitSet;
import java.util.List;
import java.util.UUID;

/**
 * A Mini slider (or, with x2 set, an X2 head). Pairing: after the pairing code on ffc1 it answers
 * on ffc2; once the app listens on ffe4 it pushes its status frame (AA AA 00 ... for the slider,
 * 55 55 00 ... for the X2: 2.4G address in 6-10, version 11, update flag 12, lane 13, battery 14,
 * 2.4G link 17, 5V 18). Commands come as A5 cmd params... sum frames (MiniFrameBuilder's layout);
 * each one is answered with the status frame. A start command (0x00) that announces a firmware
 * size switches to update mode: the device then asks for packages with AB (slider) / 56 (X2) frames
 * (window base in 1-2, 64-bit received mask in 3-10) until all are in, and leaves update mode with
 * the version raised by one.
 */
public class MiniStandIn extends StandInDevice {
    /** Both Mini devices of a set share this 2.4G address, so the app sees them paired. */
    public static final byte[] ADDRESS_24G = {0x12, 0x34, 0x56, 0x78, (byte) 0x9A};

    public final boolean x2;
    public final byte[] customId;
    public int battery = 80;
    public int version = 22;
    public int lane = 1;
    public int link24G = 4;
    public boolean paired;
    public boolean updating;
    public int packageCount;
    public final BitSet received = new BitSet();
    /** The command frames (A5 cmd params... sum) the app sent, oldest first. */
    public final List<byte[]> commands = new java.util.concurrent.CopyOnWriteArrayList<>();

    public MiniStandIn(boolean x2, String address, byte[] customId) {
        super((x2 ? "X2 Mini" : "Slider Mini"), address);
        this.x2 = x2;
        this.customId = customId;
    }

    private UUID uuid(Object lazy) {
        return (UUID) ((kotlin.Lazy) lazy).getValue();
    }

    @Override
    public byte[] advertisement() {
        byte[] data = new byte[16];
        data[0] = (byte) 0xFF;
        data[1] = (byte) 0xFF;
        data[2] = (byte) (this.x2 ? 0x21 : 0x20);
        data[3] = 0x21;
        System.arraycopy(this.customId, 0, data, 9, 6);
        return advertisement(advertisedService(), this.name, data);
    }

    @Override
    public UUID advertisedService() {
        return uuid(BleUuids.notifyServiceUuid);
    }

    @Override
    public List<BluetoothGattService> services() {
        return Arrays.asList(
                service(uuid(BleUuids.writeServiceUuid), writable(uuid(BleUuids.writeCharUuid))),
                service(uuid(BleUuids.notifyServiceUuid), notifying(uuid(BleUuids.notifyCharUuid))),
                service(uuid(BleUuids.controlServiceUuid), writable(uuid(BleUuids.controlCharUuid)),
                        notifying(uuid(BleUuids.dataCharUuid))));
    }

    @Override
    public void onNotificationsEnabled(UUID characteristic) {
        if (characteristic.equals(uuid(BleUuids.notifyCharUuid))) {
            notify(characteristic, statusFrame());
        }
    }

    @Override
    public void onWrite(UUID characteristic, byte[] value) {
        if (characteristic.equals(uuid(BleUuids.controlCharUuid))) {
            this.paired = "920416920416".equals(new String(value, java.nio.charset.StandardCharsets.US_ASCII));
            notify(uuid(BleUuids.dataCharUuid), new byte[]{(byte) (this.paired ? 1 : 0)});
            return;
        }
        if (!characteristic.equals(uuid(BleUuids.writeCharUuid)) || value.length != 20 || !sumOk(value)) {
            return;
        }
        int opCode = value[0] & 255;
        if (opCode == (this.x2 ? 0x65 : 0xBA)) {
            onPackage(value);
        } else if (opCode == 0xA5) {
            this.commands.add(value.clone());
            if (value[1] == 0x00) {
                long size = ((value[10] & 255L) << 24) | ((value[11] & 255) << 16) | ((value[12] & 255) << 8) | (value[13] & 255);
                this.lane = ((value[14] & 255) << 8) | (value[15] & 255);
                if (size > 0 && !this.updating) {
                    this.updating = true;
                    this.packageCount = (int) ((size + 15) / 16);
                    this.received.clear();
                    notify(uuid(BleUuids.notifyCharUuid), statusFrame());
                    notify(uuid(BleUuids.notifyCharUuid), ackFrame());
                    return;
                }
            }
            notify(uuid(BleUuids.notifyCharUuid), statusFrame());
        }
    }

    private void onPackage(byte[] packet) {
        if (!this.updating) {
            return;
        }
        int index = ((packet[1] & 255) << 8) | (packet[2] & 255);
        if (index < this.packageCount) {
            this.received.set(index);
        }
        if (this.received.cardinality() >= this.packageCount) {
            notify(uuid(BleUuids.notifyCharUuid), ackFrame());
            this.updating = false;
            this.version++;
            notify(uuid(BleUuids.notifyCharUuid), statusFrame());
        } else {
            notify(uuid(BleUuids.notifyCharUuid), ackFrame());
        }
    }

    /** The window starts at the first missing package (a multiple of 64); bit i is package base+i. */
    public byte[] ackFrame() {
        int first = this.received.nextClearBit(0);
        int base = Math.min(first, Math.max(this.packageCount - 1, 0)) / 64 * 64;
        long mask = 0;
        for (int i = 0; i < 64; i++) {
            int index = base + i;
            if (index >= this.packageCount || this.received.get(index)) {
                mask |= 1L << i;
            }
        }
        byte[] frame = new byte[20];
        frame[0] = (byte) (this.x2 ? 0x56 : 0xAB);
        frame[1] = (byte) (base >> 8);
        frame[2] = (byte) base;
        for (int i = 0; i < 8; i++) {
            frame[3 + i] = (byte) (mask >> (8 * (7 - i)));
        }
        return frame;
    }

    public byte[] statusFrame() {
        byte[] frame = new byte[20];
        frame[0] = frame[1] = (byte) (this.x2 ? 0x55 : 0xAA);
        frame[2] = 0x00;
        System.arraycopy(this.customId, 3, frame, 3, 3);
        System.arraycopy(ADDRESS_24G, 0, frame, 6, 5);
        frame[11] = (byte) this.version;
        frame[12] = (byte) (this.updating ? 1 : 0);
        frame[13] = (byte) this.lane;
        frame[14] = (byte) this.battery;
        frame[17] = (byte) this.link24G;
        frame[18] = 0;
        return frame;
    }

    private static boolean sumOk(byte[] frame) {
        int sum = 0;
        for (int i = 0; i < 19; i++) {
            sum += frame[i] & 255;
        }
        return (byte) sum == frame[19];
    }
}

/*
 * Holds the Bluetooth LE UUIDs that the scan and GATT code look up, each wrapped in an
 * already-initialized kotlin Lazy that callers read with getValue(). Because lazyOf receives a
 * value that is already parsed, every string is parsed when the class initializes, and a malformed
 * one would fail that initialization.
 */
package app.scan;

import java.util.UUID;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The GATT services and characteristics of the devices, and the service UUIDs the scan filters on.
 * Mini (slider and X2): data written to ffe5/ffe9, notified on ffe0/ffe4; ffc0 takes the pairing
 * code on ffc1 and answers on ffc2. Nano and Nano II talk on the same service (write fff2, notify
 * fff1) and advertise different service UUIDs.
 */
public final class BleUuids {
    public static final Lazy writeServiceUuid = uuid("0000ffe5-0000-1000-8000-00805f9b34fb");
    public static final Lazy writeCharUuid = uuid("0000ffe9-0000-1000-8000-00805f9b34fb");
    public static final Lazy notifyServiceUuid = uuid("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final Lazy notifyCharUuid = uuid("0000ffe4-0000-1000-8000-00805f9b34fb");
    public static final Lazy controlServiceUuid = uuid("0000ffc0-0000-1000-8000-00805f9b34fb");
    public static final Lazy controlCharUuid = uuid("0000ffc1-0000-1000-8000-00805f9b34fb");
    public static final Lazy dataCharUuid = uuid("0000ffc2-0000-1000-8000-00805f9b34fb");
    public static final Lazy auxServiceUuid = uuid("0000180a-0000-1000-8000-00805f9b34fb");
    public static final Lazy auxCharUuid = uuid("00002a26-0000-1000-8000-00805f9b34fb");

    public static final Lazy serviceUuid = uuid("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final Lazy writeUuid = uuid("0000fff2-0000-1000-8000-00805f9b34fb");
    public static final Lazy notifyUuid = uuid("0000fff1-0000-1000-8000-00805f9b34fb");
    /**
     * NanoServiceUuid is the very same Lazy instance as serviceUuid, so a Nano scan filter and the
     * Nano GATT lookup always agree; Nano II advertises fdf0 instead.
     */
    public static final Lazy NanoServiceUuid = serviceUuid;
    public static final Lazy NanoIiServiceUuid = uuid("0000fdf0-0000-1000-8000-00805f9b34fb");

    private static Lazy uuid(String value) {
        return LazyKt.lazyOf(UUID.fromString(value));
    }
}

/*
 * Single callback that receives a raw ArrayList of found devices; implementers cast each item
 * themselves.
 */
package app.scan;

import java.util.ArrayList;

/**
 * Told, on the main thread, about the devices a ConnectionPool scan found (BleDeviceEvent items).
 */
public interface ScanListener {
    void onDevicesFound(ArrayList arrayList);
}

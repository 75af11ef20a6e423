/*
 * One eager instance with a public raw list that callers read directly.
 */
package store;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the devices of the latest Mini scan batch.
 */
public final class DeviceStore {
    private static final DeviceStore instance = new DeviceStore();
    public final ArrayList devices = new ArrayList();

    public static DeviceStore getInstance() {
        return instance;
    }

    /**
     * Replaces rather than merges, so an empty batch empties the store.
     */
    public void updateDevices(List scanned) {
        this.devices.clear();
        this.devices.addAll(scanned);
    }
}

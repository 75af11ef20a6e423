/*
 * Static access to the catalog stored behind DeviceCatalog.token; get and getCatalog return the
 * same object, cast from getValue.
 */
package app.media.internal;

import app.firmware.DeviceCatalog;

/**
 * The one DeviceCatalog (display names of the Bluetooth names).
 */
public final class BtNameRepositoryHolder {
    public static DeviceCatalog get() {
        return (DeviceCatalog) DeviceCatalog.token.getValue();
    }

    public static DeviceCatalog getCatalog() {
        return get();
    }
}

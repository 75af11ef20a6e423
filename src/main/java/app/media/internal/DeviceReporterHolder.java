/*
 * Static access to the reporter stored behind DeviceReporter.token; get and getInstance both cast
 * the result of its getValue.
 */
package app.media.internal;

import app.report.DeviceReporter;

/**
 * The one DeviceReporter.
 */
public final class DeviceReporterHolder {
    public static DeviceReporter get() {
        return (DeviceReporter) DeviceReporter.token.getValue();
    }

    public static DeviceReporter getInstance() {
        return get();
    }
}

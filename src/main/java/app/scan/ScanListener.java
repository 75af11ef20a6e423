package app.scan;

import java.util.ArrayList;

/**
 * Receives each batch of devices found by a ConnectionPool scan.
 */
public interface ScanListener {
    void onDevicesUpdated(ArrayList devices);
}

/*
 * Funnels both LE scan callbacks into one path. A single result is wrapped as a one-element list
 * and a batch passes through as it is; both go to ConnectionPool.Companion.onScanResults with the
 * pool.
 */
package app.scan;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import java.util.Collections;
import java.util.List;

/**
 * Passes the LE scanner's results to the pool.
 */
public final class ScanResultCallback extends ScanCallback {
    public final ConnectionPool pool;

    public ScanResultCallback(ConnectionPool pool) {
        this.pool = pool;
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        // singletonList is immutable, so the pool must not add to or remove from the list it
        // receives.
        ConnectionPool.Companion.onScanResults(this.pool, Collections.singletonList(result));
    }

    @Override
    public void onBatchScanResults(List<ScanResult> results) {
        ConnectionPool.Companion.onScanResults(this.pool, results);
    }
}

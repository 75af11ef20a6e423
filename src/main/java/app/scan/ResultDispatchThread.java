/*
 * Runs ConnectionPool.processResults for one batch of scan results on a new thread, so the
 * per-result work happens away from the thread that delivered the scan callback.
 */
package app.scan;

import android.bluetooth.le.ScanResult;

import java.util.List;

/**
 * Processes scan results that arrived on the main thread off it.
 */
public final class ResultDispatchThread extends Thread {
    public final ConnectionPool pool;
    public final List<ScanResult> results;

    public ResultDispatchThread(ConnectionPool pool, List<ScanResult> results) {
        this.pool = pool;
        this.results = results;
    }

    @Override
    public void run() {
        this.pool.processResults(this.results);
    }
}

/*
 * Runnable posted to step a scan: kind 0 calls stopScan and any other kind calls startScan,
 * leaving every decision to the pool.
 */
package app.scan;

/**
 * The scan's two timed steps: kind 0 ends a scan at its timeout, kind 1 starts the next scan of an
 * auto-restarting pool.
 */
public final class ScanStepTask implements Runnable {
    public final ConnectionPool pool;
    public final int kind;

    public ScanStepTask(ConnectionPool pool, int kind) {
        this.pool = pool;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 0) {
            this.pool.stopScan();
        } else {
            this.pool.startScan();
        }
    }
}

/*
 * Deferred work for BluetoothNanoActivity whose action code picks the step: 0 restarts the Nano
 * scan, while 1 and any other code stop the pull-to-refresh spinner.
 */
package app.camera2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelrovan.ifootagemoco.ui.activity.nano.BluetoothNanoActivity;

import app.scan.ConnectionPool;
import kotlin.jvm.internal.Intrinsics;

public final class BluetoothRefreshRunnable implements Runnable {
    public final int action;
    public final BluetoothNanoActivity activity;

    public BluetoothRefreshRunnable(BluetoothNanoActivity bluetoothNanoActivity, int i) {
        this.action = i;
        this.activity = bluetoothNanoActivity;
    }

    @Override
    public final void run() {
        int i = this.action;
        BluetoothNanoActivity bluetoothNanoActivity = this.activity;
        switch (i) {
            case 0:
                ConnectionPool connectionPool = bluetoothNanoActivity.bluetoothScanner;
                if (connectionPool != null) {
                    // The scan flag is true exactly when the BLE manager reports no connection.
                    connectionPool.startNanoScan(!bluetoothNanoActivity.getBleManager().isConnected());
                    return;
                }
                // A null scanner means the activity's bluetoothScanner property was never
                // initialized, so Kotlin's uninitialized-property exception is thrown.
                Intrinsics.throwUninitializedPropertyAccessException("bluetoothScanner");
                throw null;
            case 1:
                int i2 = BluetoothNanoActivity.DEFAULT_INT;
                // The spinner is only touched while the activity is not destroyed, since the task
                // can run after the activity has been torn down.
                if (!bluetoothNanoActivity.isDestroyed()) {
                    ((SwipeRefreshLayout) bluetoothNanoActivity.getBinding().refreshLayout).setRefreshing(false);
                    return;
                }
                return;
            default:
                // Identical to action 1.
                int i3 = BluetoothNanoActivity.DEFAULT_INT;
                if (!bluetoothNanoActivity.isDestroyed()) {
                    ((SwipeRefreshLayout) bluetoothNanoActivity.getBinding().refreshLayout).setRefreshing(false);
                    return;
                }
                return;
        }
    }
}

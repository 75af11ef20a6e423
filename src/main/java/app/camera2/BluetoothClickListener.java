/*
 * Click handler for BluetoothNanoActivity whose action code, fixed at construction, picks the
 * behavior. Code 0 closes the activity, and every other code tries to start a firmware update
 * through the activity's BLE manager.
 */
package app.camera2;

import android.view.View;

import com.pelrovan.ifootagemoco.bean.nano.NanoNewFirmwares;
import com.pelrovan.ifootagemoco.ui.activity.nano.BluetoothNanoActivity;

public final class BluetoothClickListener implements View.OnClickListener {
    public final int action;
    public final BluetoothNanoActivity activity;

    public BluetoothClickListener(BluetoothNanoActivity bluetoothNanoActivity, int i) {
        this.action = i;
        this.activity = bluetoothNanoActivity;
    }

    @Override
    public final void onClick(View view) {
        BluetoothNanoActivity bluetoothNanoActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = BluetoothNanoActivity.DEFAULT_INT;
                bluetoothNanoActivity.finish();
                return;
            default:
                int i2 = BluetoothNanoActivity.DEFAULT_INT;
                // The update is offered only while a device is connected and the manager's
                // updating flag is false. A click during a running update, or with no device
                // connected, does nothing.
                if (bluetoothNanoActivity.getBleManager().isConnected() && !bluetoothNanoActivity.getBleManager().updating) {
                    NanoNewFirmwares newerFirmwares = bluetoothNanoActivity.getBleManager().getNewerFirmwares();
                    // When getNewerFirmwares returns null, nothing is passed to
                    // handleNewFirmwares.
                    if (newerFirmwares != null) {
                        bluetoothNanoActivity.getBleManager().handleNewFirmwares(newerFirmwares);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}

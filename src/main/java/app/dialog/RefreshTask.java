/*
 * A Runnable whose mode picks one of two jobs for a BluetoothScanDialog. Mode 0 hides the
 * pull-to-refresh indicator; startScan posts it to run two seconds after showing the indicator.
 * Any other mode reconnects listed devices: each row with a BluetoothDevice is checked against the
 * address stored for its type and against the dialog's granted addresses, and a row that passes
 * both is connected through connectDevice stage 2, which shows no toast.
 */
package app.dialog;

import android.bluetooth.BluetoothDevice;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.DeviceListAdapter;
import app.device.BleDeviceEvent;
import device.DeviceType;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class RefreshTask implements Runnable {

    /**
     * 0 for the indicator reset and any other value for the reconnect pass.
     */
    public final int mode;

    public final app.dialog.BluetoothScanDialog dialog;

    public RefreshTask(app.dialog.BluetoothScanDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                final app.dialog.BluetoothScanDialog dialog = this.dialog;
                final SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) dialog.getBinding().third;
                refreshLayout.setRefreshing(false);
                break;
            }
            default: {
                final BluetoothScanDialog dialog = this.dialog;
                // An empty granted list means there is nothing to reconnect, so the pass does
                // nothing.
                if (dialog.devices.size() > 0) {
                    final DeviceListAdapter adapter = dialog.deviceAdapter;
                    if (adapter != null) {
                        final ArrayList devices = (ArrayList) adapter.items;
                        if (devices != null) {
                            int i = 0;
                            Iterator deviceIterator = devices.iterator();
                            while (deviceIterator.hasNext()) {
                                final int i2 = i + 1;
                                // The counters i and j only guard against wrapping past
                                // Integer.MAX_VALUE and are not used for anything else.
                                if (
                                        i < 0
                                ) throw new ArithmeticException("Index overflow has happened.");
                                final BleDeviceEvent event = (BleDeviceEvent) deviceIterator.next();
                                final BluetoothDevice device = event.device;
                                if (device != null) {
                                    final PreferenceWrapper preferences = PreferenceWrapper.getInstance();
                                    final DeviceType type = event.type;
                                    Objects.requireNonNull(type);
                                    // The key is the enum constant's name, such as "MINI_X2",
                                    // which is the same key checkReconnectPermission reads.
                                    final String lastValue = preferences.getLastValue(
                                            type.name()
                                    );
                                    final ArrayList devices2 = dialog.devices;

                                    // With no address stored for this row's type, the whole
                                    // granted list is cleared, so no later row can match either.
                                    if (
                                            !(lastValue != null && lastValue.length() > 0)
                                    ) devices2.clear();
                                    else {
                                        // Example: with granted addresses [A] and NANO stored as
                                        // A, a NANO row at A is connected and a row at B is not.
                                        // An address granted twice connects its row twice.
                                        int j = 0;
                                        Iterator addressIterator = devices2.iterator();
                                        while (addressIterator.hasNext()) {
                                            final int j2 = j + 1;
                                            if (j < 0)
                                                throw new ArithmeticException("Index overflow has happened.");
                                            final String str = (String) addressIterator.next();
                                            // Needs the stored address and the list entry to both
                                            // equal the device address.
                                            if (lastValue.equals(device.getAddress()) && Objects.equals(str, device.getAddress()))
                                                dialog.connectDevice(2, event);
                                            j = j2;
                                        }
                                    }
                                }
                                i = i2;
                            }
                        }
                    }
                }
            }
        }
    }
}

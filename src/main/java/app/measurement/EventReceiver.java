/*
 * Receives broadcasts and routes them by the kind chosen at construction: kind 0 handles
 * measurement actions for an AppMeasurement, kind 1 forwards to a BroadcastListener, and any other
 * kind treats the intent as a Bluetooth pairing request. For measurement actions it logs bad
 * input, checks a config flag and queues a DiagnosticsExecutor task on the measurement executor.
 * For pairing it turns the variant and key into one log line. The target is cast according to
 * kind, so kind and target type must match.
 */
package app.measurement;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import broadcast.BroadcastListener;
import com.google.android.gms.internal.measurement.P3_2;
import tasks.DiagnosticsExecutor;
import enums.PickerTextUtils;

public final class EventReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public EventReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind to 0, so the target is always handled as an AppMeasurement.
     */
    public EventReceiver(AppMeasurement appMeasurement) {
        this.kind = 0;
        this.target = appMeasurement;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String label;
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                AppMeasurement appMeasurement = (AppMeasurement) obj;
                // A null intent or action is logged as a warning and dropped rather than
                // dereferenced.
                if (intent == null) {
                    MeasurementLog logger = appMeasurement.log;
                    AppMeasurement.ensureInitialized(logger);
                    logger.warn.log("App receiver called with null intent");
                    return;
                }
                String action = intent.getAction();
                if (action == null) {
                    MeasurementLog logger2 = appMeasurement.log;
                    AppMeasurement.ensureInitialized(logger2);
                    logger2.warn.log("App receiver called with null action");
                    return;
                }
                if (action.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
                    P3_2.a();
                    // Both flag checks pass a null app id; when the flag is off the action is
                    // ignored and nothing is logged.
                    if (appMeasurement.config.isEnabled(null, AppFlags.TRIGGERS_RECEIVER)) {
                        MeasurementLog logger3 = appMeasurement.log;
                        AppMeasurement.ensureInitialized(logger3);
                        logger3.verbose.log("App receiver notified triggers are available");
                        TaskExecutor task = appMeasurement.executor;
                        AppMeasurement.ensureInitialized(task);
                        // The trigger task gets the AppMeasurement as its target, while the batch
                        // task below gets this receiver instead.
                        DiagnosticsExecutor triggerTask = new DiagnosticsExecutor(9);
                        triggerTask.target = appMeasurement;
                        task.enqueue(triggerTask);
                    }
                    return;
                } else if (action.equals("com.google.android.gms.measurement.BATCHES_AVAILABLE")) {
                    if (appMeasurement.config.isEnabled((String) null, AppFlags.SGTM_BATCHES_RECEIVER)) {
                        MeasurementLog logger4 = appMeasurement.log;
                        AppMeasurement.ensureInitialized(logger4);
                        logger4.verbose.log("[sgtm] App Receiver notified batches are available");
                        TaskExecutor executor2 = appMeasurement.executor;
                        AppMeasurement.ensureInitialized(executor2);
                        DiagnosticsExecutor batchTask = new DiagnosticsExecutor(8);
                        batchTask.target = this;
                        executor2.enqueue(batchTask);
                        return;
                    }
                    return;
                } else {
                    MeasurementLog logger5 = appMeasurement.log;
                    AppMeasurement.ensureInitialized(logger5);
                    logger5.warn.log("App receiver called with unknown action");
                    return;
                }
            case 1:
                // This path does not read the intent, since onBroadcast takes no arguments.
                BroadcastListener listener = (BroadcastListener) obj;
                listener.onBroadcast();
                return;
            default:
                // Any other kind expects the intent to carry the device extra; if it is missing
                // the value is null and the check below returns.
                BluetoothDevice bluetoothDevice = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                no.nordicsemi.android.ble.b_2 bleManager = (no.nordicsemi.android.ble.b_2) obj;
                BluetoothDevice bluetoothDevice2 = bleManager.b.b;
                // Continues only when both devices are present and their addresses match;
                // otherwise it returns without logging.
                if (bluetoothDevice2 == null || bluetoothDevice == null || !bluetoothDevice.getAddress().equals(bluetoothDevice2.getAddress())) {
                    return;
                }
                // Missing extras default to variant 0 and key -1, so an intent with no variant is
                // labelled PAIRING_VARIANT_PIN.
                int intExtra = intent.getIntExtra("android.bluetooth.device.extra.PAIRING_VARIANT", 0);
                int intExtra2 = intent.getIntExtra("android.bluetooth.device.extra.PAIRING_KEY", -1);
                StringBuilder sb = new StringBuilder("[Broadcast] Action received: android.bluetooth.device.action.PAIRING_REQUEST, pairing variant: ");
                switch (intExtra) {
                    case 0:
                        label = "PAIRING_VARIANT_PIN";
                        break;
                    case 1:
                        label = "PAIRING_VARIANT_PASSKEY";
                        break;
                    case 2:
                        label = "PAIRING_VARIANT_PASSKEY_CONFIRMATION";
                        break;
                    case 3:
                        label = "PAIRING_VARIANT_CONSENT";
                        break;
                    case 4:
                        label = "PAIRING_VARIANT_DISPLAY_PASSKEY";
                        break;
                    case 5:
                        label = "PAIRING_VARIANT_DISPLAY_PIN";
                        break;
                    case 6:
                        label = "PAIRING_VARIANT_OOB_CONSENT";
                        break;
                    default:
                        // Unlisted variants keep their number, e.g. variant 9 gives a label built
                        // from "UNKNOWN (", 9 and ")".
                        label = PickerTextUtils.concat("UNKNOWN (", intExtra, ")");
                        break;
                }
                sb.append(label);
                sb.append(" (");
                sb.append(intExtra);
                sb.append("); key: ");
                sb.append(intExtra2);
                // A PIN request with no key produces "... pairing variant: PAIRING_VARIANT_PIN
                // (0); key: -1".
                bleManager.f(sb.toString());
                return;
        }
    }
}

/*
 * One click handler serves both the back and settings buttons of the scan dialog, switched by
 * mode. Mode 0 only dismisses. Any other mode opens the connect activity that matches the dialog's
 * device type and then dismisses.
 */
package app.dialog;

import android.view.View;

import app.base.BaseActivity;
import device.DeviceType;
import com.pelrovan.ifootagemoco.ui.activity.mini.BluetoothMiniActivity;
import com.pelrovan.ifootagemoco.ui.activity.nano.BluetoothNanoActivity;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2BTConnectActivity;

public final class ConnectClickListener implements View.OnClickListener {

    /**
     * 0 for the back button and any other value for the settings button, as set in
     * BluetoothScanDialog.setUp.
     */
    public final int mode;

    public final app.dialog.BluetoothScanDialog dialog;

    public ConnectClickListener(app.dialog.BluetoothScanDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                final app.dialog.BluetoothScanDialog dialog = this.dialog;
                dialog.dismiss();
                break;
            }
            default: {
                final BluetoothScanDialog dialog = this.dialog;
                final DeviceType deviceType = dialog.deviceType;
                final BaseActivity activity = dialog.activity;

                // Both mini types share one connect screen. A type that matches none of these
                // branches opens nothing.
                if (deviceType == DeviceType.MINI_SLIDER || deviceType == DeviceType.MINI_X2) {
                    activity.startActivityWithExtra(
                            BluetoothMiniActivity.class, null
                    );
                } else if (deviceType == DeviceType.NANO) {
                    activity.startActivityWithExtra(
                            BluetoothNanoActivity.class, null
                    );
                } else if (deviceType == DeviceType.NANO_II) {
                    activity.startActivityWithExtra(
                            Nano2BTConnectActivity.class, null
                    );
                }
                // The dialog is dismissed after the launch, so it also closes when no activity was
                // started.
                final BluetoothScanDialog dialog3 = this.dialog;
                dialog3.dismiss();
            }
        }
    }
}

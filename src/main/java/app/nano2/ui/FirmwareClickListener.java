/*
 * Handles clicks on the firmware-update screen's buttons. Action 0 asks to exit. Any other action
 * either closes the screen once the status text shows one fixed string, or starts a firmware
 * update through the activity's BLE manager.
 */
package app.nano2.ui;

import android.view.View;
import android.widget.TextView;

import app.nano.ble.Nano2BleManager;
import com.pelrovan.ifootagemoco.utils.ToastUtils;

import com.pelrovan.ifootagemoco.bean.nano2.Nano2NewFirmwares;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2FirmwareUpdateActivity;
import com.pelrovan.ifootagemoco.widget.ProgressBarHasValue;
import kotlin.jvm.internal.Intrinsics;

public final class FirmwareClickListener implements View.OnClickListener {

    // Selects which view this listener handles
    public final int action;

    public final Nano2FirmwareUpdateActivity activity;

    public FirmwareClickListener(Nano2FirmwareUpdateActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                this.activity.confirmExit();
                return;
            default:
                // A status label that matches this string resource closes the screen instead of
                // starting an update.
                if (Intrinsics.areEqual(((TextView) this.activity.getBinding().statusText).getText(), this.activity.getString(2131886856))) {
                    this.activity.finish();
                } else if (!this.activity.getBleManager().firmwareUpdating) {
                    if (this.activity.getBleManager().isConnected()) {
                        ((ProgressBarHasValue) this.activity.getBinding().progressBar).setVisibility(0);
                        Nano2BleManager bleManager = this.activity.getBleManager();
                        Nano2NewFirmwares it = this.activity.newFirmwares;
                        // Throws NullPointerException if no firmware package is loaded, before
                        // anything is sent.
                        Intrinsics.checkNotNull(it);
                        bleManager.startFirmwareUpdate(it);
                    } else {
                        // When the device is not connected, only a toast is shown.
                        ToastUtils.showToast(this.activity.getMyApplication(), 2131886594);
                    }
                }
                return;
        }
    }
}

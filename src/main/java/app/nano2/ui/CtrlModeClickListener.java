/*
 * Handles clicks on the control-mode screen, with kind picking the action. Kind 0 closes the
 * screen and kind 1 shows the connect dialog. Kind 2 and any other kind read project data from the
 * device first, passing false or true respectively to SendResultCallback. When the reply arrives,
 * that callback opens the control screen or the camera screen.
 */
package app.nano2.ui;

import android.view.View;

import app.nano.ble.Nano2BleManager;

import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2Cmd;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RW;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlModeActivity;

public final class CtrlModeClickListener implements View.OnClickListener {
    public final int kind;
    public final Nano2CtrlModeActivity activity;

    public CtrlModeClickListener(Nano2CtrlModeActivity nano2CtrlModeActivity, int i) {
        this.kind = i;
        this.activity = nano2CtrlModeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Nano2CtrlModeActivity nano2CtrlModeActivity = this.activity;
        switch (this.kind) {
            case 0:
                int i = Nano2CtrlModeActivity.DEFAULT_MODE;
                nano2CtrlModeActivity.finish();
                return;
            case 1:
                int i2 = Nano2CtrlModeActivity.DEFAULT_MODE;
                nano2CtrlModeActivity.showConnectDialog();
                return;
            case 2:
                int i3 = Nano2CtrlModeActivity.DEFAULT_MODE;
                Nano2BleManager bleManager = nano2CtrlModeActivity.getBleManager();
                // The reply, not the click, decides where the app goes next. SendResultCallback
                // kind 0 ignores errors, so if the read fails nothing opens.
                bleManager.sendCommand(bleManager.buildCommand(Nano2RW.Read, Nano2Cmd.ProjectData_0F, null), new SendResultCallback(nano2CtrlModeActivity, false, 0));
                return;
            default:
                int i4 = Nano2CtrlModeActivity.DEFAULT_MODE;
                Nano2BleManager bleManager2 = nano2CtrlModeActivity.getBleManager();
                bleManager2.sendCommand(bleManager2.buildCommand(Nano2RW.Read, Nano2Cmd.ProjectData_0F, null), new SendResultCallback(nano2CtrlModeActivity, true, 0));
                return;
        }
    }
}

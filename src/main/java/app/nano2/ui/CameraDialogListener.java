/*
 * Routes the camera screen's callbacks back into the camera activity: one for a zoom slider value
 * and one for a dialog's confirm or cancel. The kind given to the constructor decides what confirm
 * does. Kind 1 stops the move that is running on the device. Any other kind closes the activity. A
 * zoom value is stored only when the camera view accepts it.
 */
package app.nano2.ui;

import app.dialog.BaseDialog;
import app.dialog.DialogCallback;
import app.dialog.ResultListener;
import app.nano.ble.Nano2BleManager;
import app.ui.task.ValueListener2;

import kotlin.jvm.internal.Intrinsics;

import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunMode;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunState;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CameraActivity;
import com.pelrovan.ifootagemoco.utils.cv.IfootageCamera2View;

public final class CameraDialogListener implements ValueListener2, DialogCallback, ResultListener {
    public final int kind;
    public final Nano2CameraActivity activity;

    public CameraDialogListener(Nano2CameraActivity nano2CameraActivity, int i) {
        this.kind = i;
        this.activity = nano2CameraActivity;
    }

    @Override // app.ui.task.ValueListener2
    public void onValueChanged(float value) {
        Nano2CameraActivity nano2CameraActivity = this.activity;
        // setZoom reports whether the camera view took the value. Only then is zoomValue kept in
        // step and the preview refreshed, so a rejected zoom leaves the stored value as it was.
        if (((IfootageCamera2View) nano2CameraActivity.getBinding().cameraView).setZoom(value)) {
            nano2CameraActivity.zoomValue = value;
            ((IfootageCamera2View) nano2CameraActivity.getBinding().cameraView).updatePreview();
        }
    }

    @Override // app.dialog.DialogCallback
    public void onConfirm(BaseDialog baseDialog) {
        int i = this.kind;
        Nano2CameraActivity nano2CameraActivity = this.activity;
        switch (i) {
            case 1:
                Intrinsics.checkNotNullParameter(baseDialog, "dialog");
                // In Video mode the run is paused locally before the Stop command goes out. Other
                // modes go straight to the Stop command, which is sent for whichever mode is
                // active at confirm time.
                if (nano2CameraActivity.getActiveRunMode() == Nano2RunMode.Video) {
                    nano2CameraActivity.pauseRun();
                }
                Nano2BleManager nano2BleManager = nano2CameraActivity.getNano2BleManager();
                if (nano2BleManager != null) {
                    nano2BleManager.sendRunAction(nano2CameraActivity.getActiveRunMode(), Nano2RunState.Stop, new Nano2ReplyHandler(nano2CameraActivity, 4));
                    return;
                } else {
                    // A null manager means the activity's late-initialised property was never set,
                    // so this throws rather than silently skipping the Stop command.
                    Intrinsics.throwUninitializedPropertyAccessException("nano2BleManager");
                    throw null;
                }
            default:
                Intrinsics.checkNotNullParameter(baseDialog, "dialog");
                nano2CameraActivity.finish();
                return;
        }
    }

    @Override // app.dialog.DialogCallback
    public void onCancel(BaseDialog baseDialog) {
        // Cancel does nothing beyond checking its argument for null, so the activity's state is
        // left unchanged.
        Intrinsics.checkNotNullParameter(baseDialog, "dialog");
    }
}

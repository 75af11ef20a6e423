/*
 * Handles BLE command replies for two screens, chosen by kind: kind 0 serves the control-mode
 * activity after its project-data read, and any other kind serves the tracking activity. In kind
 * 0, forCamera picks the camera screen over the control screen. In the other kind, it re-enables
 * tracking. The activity is stored as BaseActivity and cast per kind, so the kind must match the
 * activity passed in, or the cast throws.
 */
package app.nano2.ui;

import callbacks.ConfirmCallback;
import app.base.BaseActivity;
import app.dialog.MessageDialog;
import app.nano.ble.ResponseCallback;
import kotlin.jvm.internal.Intrinsics;
import permission.PermissionDialogCallback;

import com.pelrovan.ifootagemoco.bean.nano2.Nano2Device;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2Cmd;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RW;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunState;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.SendDataErrorType;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CameraActivity;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlActivity;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlModeActivity;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2TrackActivity;

public final class SendResultCallback implements ResponseCallback {
    public final int kind;
    public final BaseActivity activity;
    public final boolean forCamera;

    public SendResultCallback(BaseActivity baseActivity, boolean forCamera, int kind) {
        this.kind = kind;
        this.activity = baseActivity;
        this.forCamera = forCamera;
    }

    @Override // app.nano.ble.ResponseCallback
    public final void onResponse(Nano2Cmd nano2Cmd, Nano2RW rw, Object obj) {
        boolean z = this.forCamera;
        BaseActivity baseActivity = this.activity;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(rw, "rw");
                Nano2CtrlModeActivity nano2CtrlModeActivity = (Nano2CtrlModeActivity) baseActivity;
                // Without permission, a message dialog is shown with a PermissionDialogCallback
                // given the same forCamera flag and activity, so the chosen target goes along with
                // the permission step.
                if (nano2CtrlModeActivity.isPermissionGranted()) {
                    if (z) {
                        Nano2RunState nano2RunState = nano2CtrlModeActivity.getRunState();
                        Nano2RunState nano2RunState2 = Nano2RunState.Stop;
                        // The camera screen opens only while the activity's run state is Stop, and
                        // the device's stored run state is set to Stop's value first. If a run is
                        // active, a message dialog is shown instead and nothing opens.
                        if (nano2RunState == nano2RunState2) {
                            Nano2Device nano2Device = nano2CtrlModeActivity.getBleManager().nano2Device;
                            Intrinsics.checkNotNull(nano2Device);
                            nano2Device.setRunState(nano2RunState2.getValue());
                            nano2CtrlModeActivity.startActivityWithExtra(Nano2CameraActivity.class, null);
                            return;
                        }
                        String string = nano2CtrlModeActivity.getString(2131886364);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        new MessageDialog(nano2CtrlModeActivity, string, "", new ConfirmCallback(28)).show();
                        return;
                    }
                    // The control screen opens regardless of the run state.
                    nano2CtrlModeActivity.startActivityWithExtra(Nano2CtrlActivity.class, null);
                    return;
                }
                String string2 = nano2CtrlModeActivity.getString(2131886325);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                new MessageDialog(nano2CtrlModeActivity, string2, "", new PermissionDialogCallback(z, nano2CtrlModeActivity)).show();
                return;
            default:
                Intrinsics.checkNotNullParameter(rw, "rw");
                Nano2TrackActivity nano2TrackActivity = (Nano2TrackActivity) baseActivity;
                // A reply clears the error count, records the reply time, drops the last running
                // data and marks the run stopped before tracking restarts.
                nano2TrackActivity.pendingSteps = 0;
                nano2TrackActivity.lastResponseTime = System.currentTimeMillis();
                nano2TrackActivity.lastRunningData = null;
                nano2TrackActivity.runState = Nano2RunState.Stop;
                nano2TrackActivity.restartTracking();
                // playIconState ends as 1 unless forCamera is set. In that case it ends as 0 and
                // tracking is enabled on the device.
                nano2TrackActivity.playIconState = 1;
                if (z) {
                    nano2TrackActivity.playIconState = 0;
                    nano2TrackActivity.sendTrackingEnable(true);
                    return;
                }
                return;
        }
    }

    @Override // app.nano.ble.ResponseCallback
    public final void onError(SendDataErrorType sendDataErrorType) {
        switch (this.kind) {
            case 0:
                // Errors on the project-data read are ignored, so no screen opens and no message
                // is shown.
                Intrinsics.checkNotNullParameter(sendDataErrorType, "errorType");
                return;
            default:
                Intrinsics.checkNotNullParameter(sendDataErrorType, "errorType");
                Nano2TrackActivity nano2TrackActivity = (Nano2TrackActivity) this.activity;
                // Only the first two errors, while pendingSteps is 0 or 1, call stopRun(false).
                // Later errors are only counted, until a reply resets pendingSteps to 0.
                if (nano2TrackActivity.pendingSteps < 2) {
                    nano2TrackActivity.stopRun(false);
                }
                nano2TrackActivity.pendingSteps++;
                return;
        }
    }
}

/*
 * Single listener serving several NanoControllerActivity callbacks: the control-mode popup, a
 * confirm dialog, the joystick's moves and release, and dismissal of the video-time popup. It
 * writes to the activity's ControlSaveParams and binding and shares joystickX, joystickY and
 * panASet with it. Joystick handling therefore depends on the activity's runState and its torque
 * switch.
 */
package app.camera2;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.nano.enmus.RunState;
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoControllerActivity;
import com.pelrovan.ifootagemoco.widget.IFootageSwitch;

import app.camera.settings.DialogResultListener;
import app.dialog.BaseDialog;
import app.media.internal.TimeFormat;
import app.media.internal.NumberUtils;
import app.nano.popup.ControlListener;
import app.ui.task.CancelableListener;
import kotlin.jvm.internal.Intrinsics;

public final class NanoControllerListener implements CancelableListener, ControlListener, DialogResultListener {
    public final NanoControllerActivity activity;

    public NanoControllerListener(NanoControllerActivity nanoControllerActivity) {
        this.activity = nanoControllerActivity;
    }

    @Override
    public final void onControlChanged(int tsMode, float speedLimit, int timeMode) {
        NanoControllerActivity nanoControllerActivity = this.activity;
        nanoControllerActivity.getControlSaveParams().setTSMode(tsMode);
        // Mode 0 is time-based: timeMode is stored as milliseconds, and the label is rebuilt from
        // the stored value divided by 1000 for formatHms.
        if (tsMode == 0) {
            nanoControllerActivity.getControlSaveParams().setVideoTimeInMS(timeMode);
            ((TextView) nanoControllerActivity.getBinding().videoParamLabel).setText(nanoControllerActivity.getString(R.string.nano_camera_label_time));
            TextView textView = (TextView) nanoControllerActivity.getBinding().videoParamValue;
            textView.setText(TimeFormat.formatHms(nanoControllerActivity.getControlSaveParams().getVideoTimeInMS() / 1000));
            return;
        }
        // Any other mode is speed-based: speedLimit is a fraction shown as a rounded percent, so
        // 0.25 reads 25%.
        nanoControllerActivity.getControlSaveParams().setVideoSpeed(speedLimit);
        ((TextView) nanoControllerActivity.getBinding().videoParamLabel).setText(nanoControllerActivity.getString(R.string.nano_camera_label_speed_i));
        TextView textView2 = (TextView) nanoControllerActivity.getBinding().videoParamValue;
        textView2.setText(NumberUtils.round(speedLimit * 100.0f) + "%");
    }

    @Override
    public final void onConfirm(BaseDialog baseDialog) {
        Intrinsics.checkNotNullParameter(baseDialog, "dialog");
        baseDialog.dismiss();
        NanoControllerActivity nanoControllerActivity = this.activity;
        // Confirming returns a running controller to Idle; when it is already Idle, only the
        // dismissal happens.
        if (nanoControllerActivity.runState != RunState.Idle) {
            nanoControllerActivity.changeRunState(RunState.Idle);
        }
    }

    @Override
    public final void cancel() {
        NanoControllerActivity nanoControllerActivity = this.activity;
        nanoControllerActivity.panASet = false;
        // The stop sequence runs only while Idle with the torque switch off, but panASet is
        // cleared in every case.
        if (nanoControllerActivity.runState != RunState.Idle) {
            return;
        }
        if (((IFootageSwitch) nanoControllerActivity.getBinding().torqueSwitch).isChecked()) {
            return;
        }
        // Only the X axis is reset here; while joystickY is nonzero, nothing is sent.
        nanoControllerActivity.joystickX = 0;
        if (nanoControllerActivity.joystickY != 0) {
            return;
        }
        // Both axes are zero at this point, so the device gets an adjust of (0, 0). A
        // NanoControllerTask with code 3 follows 30 ms later on mainHandler.
        nanoControllerActivity.getBleManager().sendAdjustPosition(nanoControllerActivity.joystickX, nanoControllerActivity.joystickY);
        nanoControllerActivity.mainHandler.postDelayed(new NanoControllerTask(nanoControllerActivity, 3), 30L);
    }

    @Override
    public final void onValueChanged(int n, int n2) {
        NanoControllerActivity nanoControllerActivity = this.activity;
        if (nanoControllerActivity.runState != RunState.Idle) {
            return;
        }
        if (((IFootageSwitch) nanoControllerActivity.getBinding().torqueSwitch).isChecked()) {
            return;
        }
        nanoControllerActivity.panASet = true;
        // The deflection n is a percent of a maximum equal to the slide speed fraction times 20.
        // For example, slide 0.5 gives a maximum of 10, so n = 50 yields joystickX 5.
        nanoControllerActivity.joystickX = NumberUtils.round((n / 100.0f) * NumberUtils.round(nanoControllerActivity.getControlSaveParams().getSlideSpeedPercent() * 20.0f));
        NanoControllerActivity.startMotionTimer(nanoControllerActivity);
    }

    @Override
    public final void onDismiss() {
        ((LinearLayout) this.activity.getBinding().videoTimeRow).setSelected(false);
    }
}

/*
 * Applies a switch on the sensitivity screen to the static axis-enable flags in AppConstants, then
 * redraws the joystick that shows that axis. Kind 0 sets slide and kind 1 sets roll, or yaw, both
 * on the left joystick. Kind 2 sets pan and any other kind sets tilt, both on the right joystick.
 */
package app.nano2.ui;

import android.widget.CompoundButton;

import app.ui.task.CheckChangeListener;

import settings.AppConstants;

import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlSensitivityActivity;

public final class SensitivityCheckListener implements CheckChangeListener {
    public final int kind;
    public final Nano2CtrlSensitivityActivity activity;

    public SensitivityCheckListener(Nano2CtrlSensitivityActivity nano2CtrlSensitivityActivity, int i) {
        this.kind = i;
        this.activity = nano2CtrlSensitivityActivity;
    }

    @Override // app.ui.task.CheckChangeListener
    public final void onCheckChanged(CompoundButton compoundButton, boolean z, boolean z2) {
        int i = this.kind;
        Nano2CtrlSensitivityActivity nano2CtrlSensitivityActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = Nano2CtrlSensitivityActivity.DEFAULT_SENSITIVITY;
                // z is the new checked state, and z2 gates the write. A change arriving with z2
                // false leaves the flags and the views untouched.
                if (z2) {
                    AppConstants.enableSlide = z;
                    // The flags are static, so the new value holds for every reader of
                    // AppConstants, not just this screen. invalidate redraws the joystick so it
                    // reflects the new flag.
                    nano2CtrlSensitivityActivity.getBinding().leftJoystick.invalidate();
                    return;
                }
                return;
            case 1:
                int i3 = Nano2CtrlSensitivityActivity.DEFAULT_SENSITIVITY;
                if (z2) {
                    // Combination type 5 (slide and yaw) sets the yaw flag in place of roll.
                    if (nano2CtrlSensitivityActivity.combinationType == 5) {
                        AppConstants.enableYaw = z;
                    } else {
                        AppConstants.enableRoll = z;
                    }
                    nano2CtrlSensitivityActivity.getBinding().leftJoystick.invalidate();
                    return;
                }
                return;
            case 2:
                int i4 = Nano2CtrlSensitivityActivity.DEFAULT_SENSITIVITY;
                if (z2) {
                    AppConstants.enablePan = z;
                    // Pan belongs to the right joystick, so that joystick is redrawn instead of
                    // the left one.
                    nano2CtrlSensitivityActivity.getBinding().rightJoystick.invalidate();
                    return;
                }
                return;
            default:
                int i5 = Nano2CtrlSensitivityActivity.DEFAULT_SENSITIVITY;
                if (z2) {
                    AppConstants.enableTilt = z;
                    nano2CtrlSensitivityActivity.getBinding().rightJoystick.invalidate();
                    return;
                }
                return;
        }
    }
}

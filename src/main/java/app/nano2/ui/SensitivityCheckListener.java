package app.nano2.ui;

import android.widget.CompoundButton;

import app.ui.task.CheckChangeListener;

import config.AppConstants;

import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlSensitivityActivity;

/**
 * Each kind toggles one axis flag, and only for user-initiated changes (z2). The left or right
 * curve is then redrawn.
 */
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
                if (z2) {
                    AppConstants.focusEnabled = z;
                    nano2CtrlSensitivityActivity.getBinding().leftCurveView.invalidate();
                    return;
                }
                return;
            case 1:
                int i3 = Nano2CtrlSensitivityActivity.DEFAULT_SENSITIVITY;
                if (z2) {
                    // Sensitivity mode 5 sets the roll flag in place of yaw.
                    if (nano2CtrlSensitivityActivity.sensitivityMode == 5) {
                        AppConstants.rollEnabled = z;
                    } else {
                        AppConstants.yawEnabled = z;
                    }
                    nano2CtrlSensitivityActivity.getBinding().leftCurveView.invalidate();
                    return;
                }
                return;
            case 2:
                int i4 = Nano2CtrlSensitivityActivity.DEFAULT_SENSITIVITY;
                if (z2) {
                    AppConstants.pitchEnabled = z;
                    nano2CtrlSensitivityActivity.getBinding().rightCurveView.invalidate();
                    return;
                }
                return;
            default:
                int i5 = Nano2CtrlSensitivityActivity.DEFAULT_SENSITIVITY;
                if (z2) {
                    AppConstants.zoomEnabled = z;
                    nano2CtrlSensitivityActivity.getBinding().rightCurveView.invalidate();
                    return;
                }
                return;
        }
    }
}

/*
 * Turns checkbox changes on the target screen into point and run state on the activity. Checking a
 * point box marks it set and replaces its UiCountDownTimer, created with 500 and 50, whose
 * TargetConnectionCallback then reads the device positions. Unchecking clears that point's values
 * and labels. The direction box stores reverse on the MiniBleController and re-sends positions if
 * a run is active, and the run box starts only when both points are set. Only user presses act, so
 * rollbacks made by code are ignored.
 */
package app.mini.callbacks;

import android.os.CountDownTimer;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.pelrovan.ifootagemoco.ui.activity.mini.TargetActivity;
import com.pelrovan.ifootagemoco.utils.SendPositionRunnable;
import com.pelrovan.ifootagemoco.utils.MiniBleController;
import com.pelrovan.ifootagemoco.utils.UiCountDownTimer;

import com.pelrovan.ifootagemoco.utils.ToastUtils;

/**
 * Checked-change listeners of the target screen: mode 0 sets or clears point B,
 * mode 1 switches the direction, mode 2 starts or stops the run and any other
 * mode sets or clears point A.
 */
public final class TargetToggleListener implements CompoundButton.OnCheckedChangeListener{
    public final int mode; public final TargetActivity activity;
    public TargetToggleListener(TargetActivity activity, int mode) {this.mode = mode; this.activity = activity;}
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        TargetActivity b = activity;
        switch(mode) {
        case 0:
            if(((CheckBox) compoundButton).isPressed()) {
                // The change is rolled back only when neither the slider nor the x2 manager is
                // connected; one connected device is enough to set a point.
                if(!b.getSliderBleManager().isConnected() && !b.getX2BleManager().isConnected()) {
                    ToastUtils.showToast(b.getMyApplication(), 2131886594);
                    b.getBinding().manualBox.setChecked(!isChecked);
                } else if(isChecked) {
                    b.backBSet = true;
                    CountDownTimer timer = b.backBTimer;
                    // An earlier timer is cancelled first so a second countdown does not run
                    // beside it; this also covers a callback that returned without clearing
                    // backBTimer.
                    if(timer != null) {
                        timer.cancel();
                        b.backBTimer = null;
                    }
                    (b.backBTimer = new UiCountDownTimer(500L, 50L, new TargetConnectionCallback(b, 0), 1)).start();
                    b.getBinding().circleTarget.setRight(true);
                } else {
                    // Unchecking zeroes B's slider, pan and tilt and resets its labels to 0.00;
                    // backBTimer is left as it is.
                    b.getBinding().circleTarget.setRight(false);
                    b.backBSet = false;
                    b.backBLocation = 0;
                    b.backBPan = 0;
                    b.backBTilt = 0;
                    b.getBinding().infoText2.setText("0.00mm");
                    b.getBinding().valueText2.setText(String.format("%.2f", 0.0F).concat("\u00b0"));
                    b.getBinding().detailText.setText(String.format("%.2f", 0.0F).concat("\u00b0"));
                }
            }
            return;
        case 1:
            if(((CheckBox) compoundButton).isPressed()) {
                MiniBleController helper = b.targetHelper;
                // reverse is 1 when checked and 0 otherwise; new position commands go out only
                // while the helper's running flag is true.
                helper.reverse = isChecked ? 1 : 0;
                if(helper.running) {
                    long currentTimeMillis = System.currentTimeMillis();
                    helper.schedule(3, new SendPositionRunnable(helper, isChecked ? 1 : 0, currentTimeMillis, 0));
                    helper.scheduleDelayed(3, new SendPositionRunnable(helper, isChecked ? 1 : 0, currentTimeMillis, 1));
                }
            }
            return;
        case 2: {
            CheckBox box = (CheckBox) compoundButton;
            if(box.isPressed()) {
                if(isChecked) {
                    if(!b.getSliderBleManager().isConnected() && !b.getX2BleManager().isConnected()) {
                        ToastUtils.showToast(b.getMyApplication(), 2131886594);
                        b.getBinding().runningBox.setChecked(!isChecked);
                    } else if(b.backASet && b.backBSet) {
                        String str = b.getString(2131886590);
                        b.showProgress(10000L, str);
                        b.applyTargetTime(3);
                    } else {
                        box.setChecked(!isChecked);
                        ToastUtils.showToast(b.getMyApplication(), 2131886603);
                    }
                } else {
                    // Stopping re-enables both handles and resets the run box's text; no
                    // connection check is made first.
                    b.stopTarget();
                    b.getBinding().runningBox.setText(2131886589);
                    b.getBinding().sliderHandle.setEnable(true);
                    b.getBinding().x2Handle.setEnable(true);
                }
            }
            return;
        }
        default:
            // The default branch mirrors mode 0 for point A, using autoBox, backATimer, setLeft
            // and the first-column labels.
            if(((CheckBox) compoundButton).isPressed()) {
                if(!b.getSliderBleManager().isConnected() && !b.getX2BleManager().isConnected()) {
                    ToastUtils.showToast(b.getMyApplication(), 2131886594);
                    b.getBinding().autoBox.setChecked(!isChecked);
                } else if(isChecked) {
                    b.backASet = true;
                    CountDownTimer timer = b.backATimer;
                    if(timer != null) {
                        timer.cancel();
                        b.backATimer = null;
                    }
                    (b.backATimer = new UiCountDownTimer(500L, 50L, new TargetConnectionCallback(b, 1), 1)).start();
                    b.getBinding().circleTarget.setLeft(true);
                } else {
                    b.getBinding().circleTarget.setLeft(false);
                    b.backASet = false;
                    b.backALocation = 0;
                    b.backAPan = 0;
                    b.backATilt = 0;
                    b.getBinding().infoText1.setText("0.00mm");
                    b.getBinding().valueText1.setText(String.format("%.2f", 0.0F).concat("\u00b0"));
                    b.getBinding().targetPanText.setText(String.format("%.2f", 0.0F).concat("\u00b0"));
                }
            }
            return;
    }}
}

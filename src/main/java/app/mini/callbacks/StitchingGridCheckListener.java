/*
 * Reacts to checkbox changes on the stitching grid screen by sending a command through the
 * activity's x2 BLE manager and recording the resulting play state. The mode given to the
 * constructor picks the branch. Both branches act only on a user's press, so setChecked calls made
 * by code, including the rollback below, change nothing. When the device is not connected, the
 * change is undone and a toast is shown. Otherwise, checking the box sends command 5 or 6 with the
 * scaled FOVs and the interval, unless the activity is paused.
 */
package app.mini.callbacks;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.pelrovan.ifootagemoco.ui.activity.mini.StitchingGridActivity;

import com.pelrovan.ifootagemoco.utils.ToastUtils;

/**
 * Checked-change listeners for the two point checkboxes of the stitching grid screen.
 * Mode 0 handles the first point, any other mode the second one.
 */
public final class StitchingGridCheckListener implements CompoundButton.OnCheckedChangeListener{
    public final int mode; public final StitchingGridActivity activity;
    public StitchingGridCheckListener(StitchingGridActivity activity, int mode) { this.mode = mode; this.activity = activity;}
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {switch(mode) {
        case 0:
            if(((CheckBox) compoundButton).isPressed()) {
                if(!activity.getX2BleManager().isConnected()) {
                    ToastUtils.showToast(activity.getMyApplication(), 2131886594);
                    ((CheckBox) activity.getBinding().tiltCheckBox).setChecked(!isChecked);
                } else if(isChecked && activity.playState != activity.statePaused) {
                    // The FOVs are scaled by 100 before the cast: a panFov of 12.7 sends 1270.
                    activity.getX2BleManager().sendCommand08X2(5, (int) (activity.panFov * 100), (int) (activity.tiltFov * 100), 0, 0, activity.interval);
                    // After command 5 the state becomes stateRunning; the default branch sets
                    // stateLocked after command 6 instead. Unchecking sends nothing and leaves
                    // playState unchanged.
                    activity.playState = activity.stateRunning;
                }
            }
            return;
        default:
            if(((CheckBox) compoundButton).isPressed()) {
                if(!activity.getX2BleManager().isConnected()) {
                    ToastUtils.showToast(activity.getMyApplication(), 2131886594);
                    ((CheckBox) activity.getBinding().panCheckBox).setChecked(!isChecked);
                } else if(isChecked && activity.playState != activity.statePaused) {
                    activity.getX2BleManager().sendCommand08X2(6, (int) (activity.panFov * 100), (int) (activity.tiltFov * 100), 0, 0, activity.interval);
                    activity.playState = activity.stateLocked;
                }
            }
            return;
    }}
}

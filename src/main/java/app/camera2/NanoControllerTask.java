/*
 * Runs one of several UI or device actions on the Nano controller activity, picked by a caseIndex
 * fixed at construction, so one class can be posted to a handler for each job. In the click
 * listener's start path, case 2 is posted on mainHandler 30 ms after the run parameters are sent,
 * and it switches the state to Running. Other cases restore or toggle the point A/B buttons and
 * handle enablement, resend the joystick position, dismiss the activity's dialog, or refresh the
 * phone battery text and icon. Every case works only through state and views held by the activity.
 */
package app.camera2;

import app.media.internal.BatteryStateChecker;
import app.databinding.NanoControllerBinding;
import enums.PickerTextUtils;

import android.os.BatteryManager;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.nano.enmus.RunState;
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoControllerActivity;
import com.pelrovan.ifootagemoco.widget.HandleView;

public final class NanoControllerTask implements Runnable {
    // Selects which of the actions below this runnable performs
    public final int caseIndex;
    public final NanoControllerActivity activity;

    public NanoControllerTask(NanoControllerActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // on is never reassigned, so case 0 uses it as a constant true.
        boolean on = true;
        NanoControllerActivity activity = this.activity;
        switch (caseIndex) {
            case 0:
                {
                    // Re-enables both handles and resyncs the point buttons to the saved
                    // positions; case 5 does the opposite setup.
                    int zeroIndex = NanoControllerActivity.ZERO_INDEX;
                    ((HandleView) activity.getBinding().firstHandle).setEnable(true);
                    ((HandleView) activity.getBinding().secondHandle).setEnable(true);
                    NanoControllerBinding binding = activity.getBinding();
                    // A point button is selected when its saved slider position is above -1. The B
                    // expression is the same test written inverted.
                    boolean isASet = activity.getControlSaveParams().getVideoSliderA() > -1;
                    binding.pointAButton.setSelected(isASet);
                    NanoControllerBinding binding1 = activity.getBinding();
                    boolean isBSet = activity.getControlSaveParams().getVideoSliderB() <= -1 ? false : on;
                    binding1.pointBButton.setSelected(isBSet);
                    return;
                }
            case 1:
                {
                    int zeroIndex = NanoControllerActivity.ZERO_INDEX;
                    activity.dismissDialog();
                    return;
                }
            case 2:
                {
                    int zeroIndex = NanoControllerActivity.ZERO_INDEX;
                    // Posted by the click listener's start path 30 ms after the run parameters are
                    // sent.
                    activity.changeRunState(RunState.Running);
                    return;
                }
            case 3:
                // Sends the joystick values stored on the activity at the moment the task runs,
                // not those present when it was posted. Case 4 does exactly the same.
                activity.getBleManager().sendAdjustPosition(activity.joystickX, activity.joystickY);
                return;
            case 4:
                activity.getBleManager().sendAdjustPosition(activity.joystickX, activity.joystickY);
                return;
            // Disables both handles, then inverts the selection of each point button whose saved
            // slider position is negative. Buttons for points that are set stay as they are, so
            // repeated runs make only the unset buttons alternate.
            case 5:
                ((HandleView) activity.getBinding().firstHandle).setEnable(false);
                ((HandleView) activity.getBinding().secondHandle).setEnable(false);
                if (activity.getControlSaveParams().getVideoSliderA() < 0) {
                    NanoControllerBinding binding = activity.getBinding();
                    boolean nextA = !activity.getBinding().pointAButton.isSelected();
                    binding.pointAButton.setSelected(nextA);
                }
                if (activity.getControlSaveParams().getVideoSliderB() < 0) {
                    NanoControllerBinding binding = activity.getBinding();
                    boolean nextB = !activity.getBinding().pointBButton.isSelected();
                    binding.pointBButton.setSelected(nextB);
                }
                return;
            default:
                {
                    int zeroIndex = NanoControllerActivity.ZERO_INDEX;
                    // Phone battery level in percent
                    int batteryLevel = ((BatteryManager) activity.getMyApplication().getSystemService("batterymanager")).getIntProperty(4);
                    // Charging state is read from the application context and only decides which
                    // icon set is used below.
                    boolean charging = BatteryStateChecker.isCharging(activity.getMyApplication());
                    NanoControllerBinding binding = activity.getBinding();
                    // The text is the level with a percent suffix; for example, 57 shows as 57%.
                    String text = PickerTextUtils.withSuffix(batteryLevel, "%");
                    ((TextView) binding.batteryText).setText(text);
                    // Both branches pick an icon by 10-point bands from the top down: 100 and
                    // above, 90 to 99, and so on to 0 to 9. For example, 57 while charging matches
                    // the 50 band. A negative level changes no icon, but the text and colour still
                    // update.
                    if (charging) {
                        if (batteryLevel >= 100) {
                            activity.getBinding().batteryIcon.setImageResource(R.drawable.icon_battery3);
                        } else if (batteryLevel >= 90) {
                            activity.getBinding().batteryIcon.setImageResource(R.drawable.icon_battery_charging13);
                        } else if (batteryLevel >= 80) {
                            activity.getBinding().batteryIcon.setImageResource(R.drawable.icon_battery_charging12);
                        } else if (batteryLevel >= 70) {
                            activity.getBinding().batteryIcon.setImageResource(R.drawable.icon_battery_charging11);
                        } else if (batteryLevel >= 60) {
                            activity.getBinding().batteryIcon.setImageResource(R.drawable.icon_battery_charging10);
                        } else if (batteryLevel >= 50) {
                            activity.getBinding().batteryIcon.setImageResource(R.drawable.icon_battery_charging9);
                        } else if (batteryLevel >= 40) {
                            activity.getBinding().batteryIcon.setImageResource(R.drawable.icon_battery_charging8);
                        } else if (batteryLevel >= 30) {
                            activity.getBinding().batteryIcon.setImageResource(R.drawable.icon_battery_charging7);
                        } else if (batteryLevel >= 20) {
                            activity.getBinding().batteryIcon.setImageResource(R.drawable.icon_battery_charging6);
                        } else if (batteryLevel >= 10) {
                            activity.getBinding().batteryIcon.setImageResource(R.drawable.icon_battery_charging2);
                        } else if (batteryLevel >= 0) {
                            activity.getBinding().batteryIcon.setImageResource(R.drawable.icon_battery_charging4);
                        }
                        // Below 20 percent the text uses title_color, otherwise text_color; the
                        // not-charging branch applies the same rule.
                        if (batteryLevel >= 20) {
                            ((TextView) activity.getBinding().batteryText).setTextColor(activity.getColor(R.color.text_color));
                        } else {
                            ((TextView) activity.getBinding().batteryText).setTextColor(activity.getColor(R.color.title_color));
                        }
                    } else {
                        // Uses the same bands as the charging branch with the non-charging icon
                        // set.
                        if (batteryLevel >= 100) {
                            activity.getBinding().batteryIcon.setImageResource(R.drawable.icon_battery2);
                        } else if (batteryLevel >= 90) {
                            activity.getBinding().batteryIcon.setImageResource(R.drawable.icon_battery14);
                        } else if (batteryLevel >= 80) {
                            activity.getBinding().batteryIcon.setImageResource(R.drawable.icon_battery13);
                        } else if (batteryLevel >= 70) {
                            activity.getBinding().batteryIcon.setImageResource(R.drawable.icon_battery12);
                        } else if (batteryLevel >= 60) {
                            activity.getBinding().batteryIcon.setImageResource(R.drawable.icon_battery11);
                        } else if (batteryLevel >= 50) {
                            activity.getBinding().batteryIcon.setImageResource(R.drawable.icon_battery10);
                        } else if (batteryLevel >= 40) {
                            activity.getBinding().batteryIcon.setImageResource(R.drawable.icon_battery9);
                        } else if (batteryLevel >= 30) {
                            activity.getBinding().batteryIcon.setImageResource(R.drawable.icon_battery8);
                        } else if (batteryLevel >= 20) {
                            activity.getBinding().batteryIcon.setImageResource(R.drawable.icon_battery7);
                        } else if (batteryLevel >= 10) {
                            activity.getBinding().batteryIcon.setImageResource(R.drawable.icon_battery1);
                        } else if (batteryLevel >= 0) {
                            activity.getBinding().batteryIcon.setImageResource(R.drawable.icon_battery5);
                        }
                        if (batteryLevel >= 20) {
                            ((TextView) activity.getBinding().batteryText).setTextColor(activity.getColor(R.color.text_color));
                        } else {
                            ((TextView) activity.getBinding().batteryText).setTextColor(activity.getColor(R.color.title_color));
                        }
                    }
                    return;
                }
        }
    }
}

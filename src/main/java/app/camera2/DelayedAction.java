/*
 * Runs one UI action on the given NanoCameraActivity, chosen by kind, which is fixed at
 * construction. Kinds 0 to 2 set the run state to Running, 3 dismisses the dialog, 4 shows the
 * countdown and rewrites the ISO button text from isoValue, and 5 flips blinkView's visibility.
 * Any other kind refreshes the battery text, icon and text colour. Each run does one action only,
 * so a blink or a battery refresh that should repeat has to be posted again.
 */
package app.camera2;

import app.media.internal.BatteryStateChecker;

import android.os.BatteryManager;

import enums.PickerTextUtils;

import com.pelrovan.ifootagemoco.bean.nano.enmus.RunState;
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoCameraActivity;

public final class DelayedAction implements Runnable {
    /**
     * Picks the branch in run; any value outside 0 to 5, negatives included, falls through both
     * switches to the battery refresh.
     */
    public final int kind;
    public final NanoCameraActivity activity;

    public DelayedAction(int kind, NanoCameraActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        NanoCameraActivity nanoCameraActivity = this.activity;
        // Kind 0 is handled here, while 1 and 2 reach the inner switch, yet all three end in the
        // same setRunState(Running) call.
        switch (this.kind) {
            case 0:
                int i2 = NanoCameraActivity.FLAG_NONE;
                nanoCameraActivity.setRunState(RunState.Running);
                break;
            default:
                switch (this.kind) {
                    case 1:
                        int i3 = NanoCameraActivity.FLAG_NONE;
                        nanoCameraActivity.setRunState(RunState.Running);
                        break;
                    case 2:
                        int i4 = NanoCameraActivity.FLAG_NONE;
                        nanoCameraActivity.setRunState(RunState.Running);
                        break;
                    case 3:
                        int i5 = NanoCameraActivity.FLAG_NONE;
                        nanoCameraActivity.dismissDialog();
                        break;
                    case 4:
                        NanoCameraActivity.showCountdown(nanoCameraActivity);
                        nanoCameraActivity.getBinding().btnIso.setText(nanoCameraActivity.getString(2131886368, Integer.valueOf(nanoCameraActivity.isoValue)));
                        break;
                    case 5:
                        // Toggles between the visibility values 0 and 4, so each run flips
                        // blinkView once.
                        if (nanoCameraActivity.getBinding().blinkView.getVisibility() == 0) {
                            nanoCameraActivity.getBinding().blinkView.setVisibility(4);
                            break;
                        } else {
                            nanoCameraActivity.getBinding().blinkView.setVisibility(0);
                            break;
                        }
                    default:
                        int i6 = NanoCameraActivity.FLAG_NONE;
                        // The property value is shown as a percentage by appending "%", and the
                        // same value drives the icon and colour thresholds below.
                        int intProperty = ((BatteryManager) nanoCameraActivity.getActivityContext().getSystemService("batterymanager")).getIntProperty(4);
                        boolean isCharging = BatteryStateChecker.isCharging(nanoCameraActivity.getMyApplication());
                        nanoCameraActivity.getBinding().batteryText.setText(PickerTextUtils.concat(intProperty, "%"));
                        if (isCharging) {
                            // The icon is picked by the first threshold met, going down in steps
                            // of ten, so 45 matches the >= 40 case. Any value of 100 or more takes
                            // the first icon, and anything under 10 takes the last.
                            nanoCameraActivity.getBinding().batteryIcon.setImageResource(intProperty >= 100 ? 2131690041 : intProperty >= 90 ? 2131690061 : intProperty >= 80 ? 2131690059 : intProperty >= 70 ? 2131690057 : intProperty >= 60 ? 2131690055 : intProperty >= 50 ? 2131690053 : intProperty >= 40 ? 2131690051 : intProperty >= 30 ? 2131690049 : intProperty >= 20 ? 2131690047 : intProperty >= 10 ? 2131690043 : 2131690045);
                            // Below 20 the text takes the second colour, so 19 switches it and 20
                            // keeps the first. The same cutoff is applied whether or not the
                            // battery is charging.
                            if (intProperty >= 20) {
                                nanoCameraActivity.getBinding().batteryText.setTextColor(nanoCameraActivity.getColor(2131100546));
                                break;
                            } else {
                                nanoCameraActivity.getBinding().batteryText.setTextColor(nanoCameraActivity.getColor(2131100486));
                                break;
                            }
                        } else {
                            // Uses the same ten-step ladder as the charging branch, but with its
                            // own set of icon resources.
                            nanoCameraActivity.getBinding().batteryIcon.setImageResource(intProperty >= 100 ? 2131690063 : intProperty >= 90 ? 2131690080 : intProperty >= 80 ? 2131690078 : intProperty >= 70 ? 2131690076 : intProperty >= 60 ? 2131690074 : intProperty >= 50 ? 2131690072 : intProperty >= 40 ? 2131690070 : intProperty >= 30 ? 2131690068 : intProperty >= 20 ? 2131690066 : intProperty >= 10 ? 2131690062 : 2131690082);
                            if (intProperty >= 20) {
                                nanoCameraActivity.getBinding().batteryText.setTextColor(nanoCameraActivity.getColor(2131100546));
                                break;
                            } else {
                                nanoCameraActivity.getBinding().batteryText.setTextColor(nanoCameraActivity.getColor(2131100486));
                                break;
                            }
                        }
                }
        }
    }
}

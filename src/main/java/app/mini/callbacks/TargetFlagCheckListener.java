package app.mini.callbacks;

import android.widget.CompoundButton;

import com.pelrovan.ifootagemoco.ui.activity.mini.TargetActivity;

/**
 * Simple checked-change listeners that store a boolean flag on the activity.
 * Flag 0 updates the first option, any other flag the second one.
 */
public final class TargetFlagCheckListener implements CompoundButton.OnCheckedChangeListener{
    public final int flag; public final TargetActivity activity;
    public TargetFlagCheckListener(TargetActivity activity, int flag) {this.flag = flag; this.activity = activity;}
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {switch(flag) {
        // Only the flag is stored; nothing is sent to a device.
        case 0: activity.reversedFlagG = isChecked; return;
        default: activity.reversedFlagH = isChecked;
    }}
}

/*
 * Toggles whether the Nano2 control screen shows its icons, with caseIndex choosing what a newly
 * checked button does. Index 0 turns icons on and resumes a paused run through startKeepOn. Any
 * other index turns icons off and pauses a running run through startPause. Both paths write the
 * activity's shared runState and showIcons fields directly, then call updatePanoramaUi; unchecking
 * never does anything.
 */
package app.nano2.ui;

import android.widget.CompoundButton;

import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunState;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlActivity;
import kotlin.jvm.internal.Intrinsics;

public final class Nano2CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Selects the branch of onCheckedChanged: 0 is the show-icons branch and every other value is
     * the hide-icons branch.
     */
    public final int caseIndex;
    public final Nano2CtrlActivity activity;

    public Nano2CheckChangeListener(Nano2CtrlActivity AppScreenFragmentBase, int i) {
        this.caseIndex = i;
        this.activity = AppScreenFragmentBase;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        Nano2CtrlActivity activity = this.activity;
        switch (caseIndex) {
            case 0:
                int i = Nano2CtrlActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(compoundButton, "buttonView");
                // Acts only when the button becomes checked while icons are hidden, so a repeat
                // check with icons already shown is a no-op.
                if (!activity.showIcons && z) {
                    Nano2RunState nano2RunState = activity.runState;
                    Nano2RunState nano2RunState2 = Nano2RunState.Pause;
                    // Pause becomes Run before startKeepOn is called; a Stop state is left as is,
                    // so only the icon flag changes.
                    if (nano2RunState == nano2RunState2) {
                        activity.runState = Nano2RunState.Run;
                        activity.startKeepOn();
                    }
                    activity.showIcons = true;
                    activity.updatePanoramaUi();
                    return;
                }
                return;
            default:
                int i2 = Nano2CtrlActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(compoundButton, "buttonView");
                // Mirror of the index-0 branch: Run becomes Pause before startPause, and Stop or
                // Pause are left untouched.
                if (activity.showIcons && z) {
                    Nano2RunState nano2RunState3 = activity.runState;
                    Nano2RunState nano2RunState4 = Nano2RunState.Run;
                    if (nano2RunState3 == nano2RunState4) {
                        activity.runState = Nano2RunState.Pause;
                        activity.startPause();
                    }
                    activity.showIcons = false;
                    activity.updatePanoramaUi();
                    return;
                }
                return;
        }
    }
}

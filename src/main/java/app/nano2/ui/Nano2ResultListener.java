/*
 * Handles results from activities launched by the Nano2 control screen, with caseIndex choosing
 * how a result is used. Only RESULT_OK (-1) is acted on. Index 0 zeroes all four axis offsets,
 * sends a jog command and returns the screen and key point adapter to Stop. Every other index just
 * redraws both joysticks.
 */
package app.nano2.ui;

import app.media.ui.KeyPointAdapter2;

import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunState;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class Nano2ResultListener implements ActivityResultCallback<ActivityResult> {
    /**
     * 0 selects the offset-reset branch and every other value the joystick-redraw branch.
     */
    public final int caseIndex;
    public final Nano2CtrlActivity activity;

    public Nano2ResultListener(Nano2CtrlActivity AppScreenFragmentBase, int i) {
        this.caseIndex = i;
        this.activity = AppScreenFragmentBase;
    }

    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        Nano2CtrlActivity activity = this.activity;
        int caseIndex = this.caseIndex;
        switch (caseIndex) {
            case 0:
                int i = Nano2CtrlActivity.DEFAULT_VALUE;
                if (activityResult.getResultCode() == -1) {
                    // All four offsets are zeroed before sendJogCommand is called.
                    activity.panOffset = 0;
                    activity.slideOffset = 0;
                    activity.tiltOffset = 0;
                    activity.rollOffset = 0;
                    activity.sendJogCommand();
                    // Stop is written to the activity and then passed to the key point adapter
                    // when present, so both hold it before refreshUi.
                    Nano2RunState nano2RunState = activity.runState = Nano2RunState.Stop;
                    KeyPointAdapter2 keyPointAdapter2 = activity.keyPointAdapter;
                    if (keyPointAdapter2 != null) {
                        keyPointAdapter2.setRunState(nano2RunState);
                    }
                    activity.refreshUi();
                }
                return;
            default:
                int i2 = Nano2CtrlActivity.DEFAULT_VALUE;
                if (activityResult.getResultCode() == -1) {
                    // Only invalidates both joystick views so they redraw; no state changes here.
                    activity.getBinding().leftJoystick.invalidate();
                    activity.getBinding().rightJoystick.invalidate();
                    return;
                }
                return;
        }
    }
}

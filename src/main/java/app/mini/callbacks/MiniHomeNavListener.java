/*
 * Click handler for the mini home screen's buttons: action 0 closes the screen, and every other
 * action opens another mini screen through startActivityWithExtra with a null extra. Actions 1 to
 * 5 open BluetoothMiniActivity, SavedPathActivity, ManualActivity, TargetActivity and
 * StitchingActivity in that order. Any other value opens MiniSettingsActivity.
 */
package app.mini.callbacks;

import android.view.View;

import com.pelrovan.ifootagemoco.ui.activity.mini.BluetoothMiniActivity;
import com.pelrovan.ifootagemoco.ui.activity.mini.ManualActivity;
import com.pelrovan.ifootagemoco.ui.activity.mini.MiniHomeActivity;
import com.pelrovan.ifootagemoco.ui.activity.mini.MiniSettingsActivity;
import com.pelrovan.ifootagemoco.ui.activity.mini.SavedPathActivity;
import com.pelrovan.ifootagemoco.ui.activity.mini.StitchingActivity;
import com.pelrovan.ifootagemoco.ui.activity.mini.TargetActivity;

public final class MiniHomeNavListener implements View.OnClickListener {
    public final int action;
    public final MiniHomeActivity activity;

    public MiniHomeNavListener(MiniHomeActivity miniHomeActivity, int i) {
        this.action = i;
        this.activity = miniHomeActivity;
    }

    @Override
    public final void onClick(View v) {
        // The activity is read once before the switch, and every branch uses this one local.
        MiniHomeActivity homeActivity = this.activity;
        switch (this.action) {
            case 0: {
                int initialState = MiniHomeActivity.INITIAL_STATE;
                // Action 0 ends the home screen itself instead of opening another one.
                homeActivity.finish();
                return;
            }
            case 1: {
                int initialState = MiniHomeActivity.INITIAL_STATE;
                homeActivity.startActivityWithExtra(BluetoothMiniActivity.class, null);
                return;
            }
            case 2: {
                int initialState = MiniHomeActivity.INITIAL_STATE;
                homeActivity.startActivityWithExtra(SavedPathActivity.class, null);
                return;
            }
            case 3: {
                int initialState = MiniHomeActivity.INITIAL_STATE;
                homeActivity.startActivityWithExtra(ManualActivity.class, null);
                return;
            }
            case 4: {
                int initialState = MiniHomeActivity.INITIAL_STATE;
                homeActivity.startActivityWithExtra(TargetActivity.class, null);
                return;
            }
            case 5: {
                int initialState = MiniHomeActivity.INITIAL_STATE;
                homeActivity.startActivityWithExtra(StitchingActivity.class, null);
                return;
            }
            // The default catches every action not listed, so 6 and -1 alike open
            // MiniSettingsActivity; a new button needs its own case above this one.
            default: {
                int initialState = MiniHomeActivity.INITIAL_STATE;
                homeActivity.startActivityWithExtra(MiniSettingsActivity.class, null);
                return;
            }
        }
    }
}

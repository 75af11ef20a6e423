/*
 * Checked-change listener for ManualActivity. For action 0 and every other action alike, its
 * handler reads ManualActivity.INITIAL_STATE into a local and returns, so a toggle changes no
 * state and sends nothing.
 */
package app.mini.callbacks;

import android.widget.CompoundButton;

import com.pelrovan.ifootagemoco.ui.activity.mini.ManualActivity;

public final class ManualCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final ManualActivity activity;

    public ManualCheckedListener(ManualActivity manualActivity, int i) {
        this.action = i;
        this.activity = manualActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.action) {
            case 0: {
                int initialState = ManualActivity.INITIAL_STATE;
                return;
            }
            default: {
                int initialState = ManualActivity.INITIAL_STATE;
                return;
            }
        }
    }
}

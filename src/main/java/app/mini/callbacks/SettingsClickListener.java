/*
 * Click and check handler for MiniSettingsActivity: action 0 closes the screen, any other action
 * opens a lane picker, and a check change saves the light setting. The picker is an
 * OptionPopupWindow listing lanes 1 to 20, with the lane stored in PreferenceWrapper passed in as
 * the current value.
 */
package app.mini.callbacks;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.nano.popup.OptionPopupWindow;
import app.ui.task.CheckChangeListener;

import com.pelrovan.ifootagemoco.bean.SelectorItemEntity;
import com.pelrovan.ifootagemoco.ui.activity.mini.MiniSettingsActivity;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;

import java.util.ArrayList;

public final class SettingsClickListener implements View.OnClickListener, CheckChangeListener {
    public final int action;
    public final MiniSettingsActivity activity;

    public SettingsClickListener(MiniSettingsActivity miniSettingsActivity, int i) {
        this.action = i;
        this.activity = miniSettingsActivity;
    }

    @Override
    public final void onClick(View v) {
        MiniSettingsActivity settingsActivity = this.activity;
        switch (this.action) {
            case 0: {
                int initialValue = MiniSettingsActivity.INITIAL_VALUE;
                settingsActivity.finish();
                return;
            }
            default: {
                int initialValue = MiniSettingsActivity.INITIAL_VALUE;
                ArrayList arrayList = new ArrayList();
                // i runs from 1 to 20, so the list holds 20 items, each labelled String.valueOf(i)
                // with value i; for example, label "7" has value 7.
                for (int i = 1; i < 21; i++) {
                    arrayList.add(new SelectorItemEntity(String.valueOf(i), Integer.valueOf(i)));
                }
                // The current lane is passed as text, in the same form as the labels;
                // MultiListener(0, settingsActivity) is passed as the popup's listener.
                new OptionPopupWindow(settingsActivity, arrayList, String.valueOf(PreferenceWrapper.getInstance().getMiniLane()), new MultiListener(0, settingsActivity)).showBelowCentered((TextView) settingsActivity.getBinding().laneValue);
                return;
            }
        }
    }

    /** The light switch: the state is kept in the settings. */
    @Override
    public final void onCheckChanged(CompoundButton compoundButton, boolean isChecked, boolean fromUser) {
        // Neither fromUser nor action is checked, so a change made in code is saved as well, and
        // every instance writes the same key.
        PreferenceWrapper.getInstance().putBoolean("SETTING_LIGHT", isChecked);
    }
}

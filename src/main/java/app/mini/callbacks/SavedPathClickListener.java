/*
 * A single click handler for SavedPathActivity, where the action code given at construction picks
 * the response. 0 closes the activity, 1 reloads the last timeline and opens it if there is one,
 * and any other code opens the timeline screen with null data.
 */
package app.mini.callbacks;

import android.view.View;

import com.pelrovan.ifootagemoco.bean.mini.TimelineData;
import com.pelrovan.ifootagemoco.ui.activity.mini.SavedPathActivity;

public final class SavedPathClickListener implements View.OnClickListener {
    public final int action;
    public final SavedPathActivity activity;

    public SavedPathClickListener(SavedPathActivity savedPathActivity, int i) {
        this.action = i;
        this.activity = savedPathActivity;
    }

    @Override
    public final void onClick(View v) {
        SavedPathActivity savedPathActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = SavedPathActivity.INITIAL_VALUE;
                savedPathActivity.finish();
                break;
            case 1:
                int i2 = SavedPathActivity.INITIAL_VALUE;
                // The reload runs first so that lastTimeline is read only after it; when the field
                // is null, the click launches nothing.
                savedPathActivity.loadLastTimeline();
                TimelineData lastTimeline = savedPathActivity.lastTimeline;
                if (lastTimeline != null) {
                    savedPathActivity.launchTimeline(lastTimeline);
                }
                break;
            default:
                int i3 = SavedPathActivity.INITIAL_VALUE;
                savedPathActivity.launchTimeline(null);
                break;
        }
    }
}

/*
 * Click handler for NanoHomeActivity: action 0 closes the activity, and any other action opens its
 * reconnect scan dialog.
 */
package app.camera2;

import android.view.View;

import com.pelrovan.ifootagemoco.ui.activity.nano.NanoHomeActivity;

public final class NanoHomeClickListener implements View.OnClickListener {
    public final int action;
    public final NanoHomeActivity activity;

    public NanoHomeClickListener(NanoHomeActivity nanoHomeActivity, int i) {
        this.action = i;
        this.activity = nanoHomeActivity;
    }

    @Override
    public final void onClick(View view) {
        NanoHomeActivity nanoHomeActivity = this.activity;
        // Only code 0 is special; every other value, not just 1, reaches the dialog branch.
        switch (this.action) {
            case 0:
                int i = NanoHomeActivity.DEFAULT_INT;
                nanoHomeActivity.finish();
                return;
            default:
                int i2 = NanoHomeActivity.DEFAULT_INT;
                nanoHomeActivity.showReconnectDialog();
                return;
        }
    }
}

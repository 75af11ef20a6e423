/*
 * Turns the three digits picked in NanoControllerActivity's output-time popup into the output time
 * in seconds and refreshes the UI; closing the popup deselects the output-time row.
 */
package app.camera2;

import android.widget.LinearLayout;

import com.pelrovan.ifootagemoco.ui.activity.nano.NanoControllerActivity;

import java.util.ArrayList;

import app.nano.popup.PopupListener;

public final class OutputTimeListener implements PopupListener {
    public final NanoControllerActivity activity;

    public OutputTimeListener(NanoControllerActivity nanoControllerActivity) {
        this.activity = nanoControllerActivity;
    }

    @Override
    public final void onListUpdated(ArrayList arrayList) {
        // The list needs at least three entries whose joined string forms make a valid integer,
        // otherwise get or parseInt throws.
        Object listUpdated = arrayList.get(0);
        // The three picked digits form the output time in seconds, at least 1.
        int seconds = Integer.parseInt("" + listUpdated + arrayList.get(1) + arrayList.get(2));
        // Picks 0, 4, 5 give "045" and 45 seconds, while 0, 0, 0 give 0, which is raised to 1.
        if (seconds < 1) {
            seconds = 1;
        }
        NanoControllerActivity nanoControllerActivity = this.activity;
        nanoControllerActivity.getControlSaveParams().setOutputTimeInS(seconds);
        nanoControllerActivity.updateUi();
    }

    @Override
    public final void onDismiss() {
        ((LinearLayout) this.activity.getBinding().outputTimeRow).setSelected(false);
    }
}

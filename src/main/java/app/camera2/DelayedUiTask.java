/*
 * Timer task that moves from the Timer's background thread to the NanoCameraActivity UI thread. It
 * posts DelayedAction code 5 when variant is 0, and code 6 for any other variant.
 */
package app.camera2;

import com.pelrovan.ifootagemoco.ui.activity.nano.NanoCameraActivity;

import java.util.TimerTask;

public final class DelayedUiTask extends TimerTask {
    public final int variant;
    public final NanoCameraActivity activity;

    @Override // java.util.TimerTask
    public final void run() {
        switch (this.variant) {
            case 0:
                NanoCameraActivity nanoCameraActivity = this.activity;
                nanoCameraActivity.runOnUiThread(new DelayedAction(5, nanoCameraActivity));
                return;
            default:
                NanoCameraActivity nanoCameraActivity2 = this.activity;
                nanoCameraActivity2.runOnUiThread(new DelayedAction(6, nanoCameraActivity2));
                return;
        }
    }

    public DelayedUiTask(int i, NanoCameraActivity nanoCameraActivity) {
        this.variant = i;
        this.activity = nanoCameraActivity;
    }
}

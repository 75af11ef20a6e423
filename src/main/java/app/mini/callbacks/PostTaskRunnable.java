package app.mini.callbacks;

import com.pelrovan.ifootagemoco.ui.activity.mini.TimelineActivity;
import com.pelrovan.ifootagemoco.utils.SharkMiniUtils;

/**
 * Kind 0 runs a timeline action (ACTION_SLIDER, ACTION_PAN, ACTION_FRAME) from the screen's
 * executor and redraws on the UI thread; kind 1 sends the slider joystick value.
 */
public final class PostTaskRunnable implements Runnable {
    public final TimelineActivity activity;
    public final int value;
    public final int kind;

    public PostTaskRunnable(TimelineActivity activity, int value, int kind) {
        this.activity = activity;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                activity.runOnUiThread(activity::scheduleRedraw);
                return;
            default:
                activity.getSliderBleManager().sendThrottledCommand(SharkMiniUtils.send0x01S1(value, 0));
        }
    }
}

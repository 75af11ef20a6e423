/*
 * A single Runnable class that carries the screen and a kind, so one posted object can do any of
 * the three jobs. Each case returns, so exactly one job runs per call.
 */
package app.mini.callbacks;

import com.pelrovan.ifootagemoco.ui.activity.mini.TimelineActivity;
import com.pelrovan.ifootagemoco.utils.SharkMiniUtils;

/**
 * Timeline screen tasks: kind 0 redraws the timeline (posted by scheduleRedraw), kind 1 stops the
 * slider joystick, any other kind stops the X2 joystick.
 */
public final class ActionRunnable implements Runnable {
    public final TimelineActivity activity;
    public final int kind;

    public ActionRunnable(TimelineActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // invalidate only marks the view dirty; the redraw happens on the view's next
                // frame.
                activity.getBinding().timeline.invalidate();
                return;
            case 1:
                // 500 is the slider joystick's centre.
                activity.getSliderBleManager().sendThrottledCommand(SharkMiniUtils.send0x01S1(500, 0));
                return;
            default:
                // 300 is the centre of both X2 axes.
                activity.getX2BleManager().sendCommand01X2(300, 300, 0);
        }
    }
}

/*
 * Runnable with two jobs chosen by kind: kind 0 computes the shooting interval from three path
 * arrays of the timeline view plus the timeline data, and kind 1 sends a slider joystick value.
 * Kind 0 reposts itself through postTask until the view has a height. It then hands its result
 * back with two UI thread posts, applyInterval first and scheduleRedraw second.
 */
package app.mini.callbacks;

import com.pelrovan.ifootagemoco.bean.mini.TimelineData;
import com.pelrovan.ifootagemoco.ui.activity.mini.TimelineActivity;
import com.pelrovan.ifootagemoco.utils.IFootageLibUtils;
import com.pelrovan.ifootagemoco.utils.SharkMiniUtils;
import com.pelrovan.ifootagemoco.widget.timeline.TimelineView;
import controller.BaseController;

/**
 * Kind 0 works out a timeline action's shooting interval on the screen's executor (the seconds one
 * shot takes, plus one) and hands it to the screen on the UI thread, which shows it (ACTION_FRAME)
 * or starts the timelapse (ACTION_SLIDER) or stop motion (ACTION_PAN) with it, then redraws. Kind 1
 * sends the slider joystick value.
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
                TimelineView timeline = activity.getBinding().timeline;
                if (timeline.getRealViewHeight() == 0) { // the curves scale by the view's height: once it is laid out
                    // Posting through the view waits for its layout; the retry goes back through
                    // activity.postTask with the same value instead of looping here.
                    timeline.post(() -> activity.postTask(value));
                    return;
                }
                TimelineData data = activity.getTimelineData();
                // axis 1 when both devices are connected, 2 for the slider only, 3 for the X2 only, -1 for neither
                int axis = BaseController.isSliderOnly() ? 2 : BaseController.isX2Only() ? 3 : BaseController.isSliderIdle() ? -1 : 1;
                // The cast applies before the + 1, so an interval of 4.7 seconds becomes 4 + 1 =
                // 5.
                int interval = (int) IFootageLibUtils.getTimelapseInterval(timeline.buildPathArrays(1), timeline.buildPathArrays(2), timeline.buildPathArrays(3),
                        activity.frame, data.getExpo(), data.getBuffer(), data.getMode(), data.getDisplayUnit(),
                        data.getFps(), data.getRunTime(), data.getRunFrame(), timeline.getRealViewHeight(),
                        data.getMinSlider(), data.getMaxSlider(), data.getMinPan(), data.getMaxPan(), data.getMinTilt(), data.getMaxTilt(), axis) + 1;
                // The two posts run in order on the UI thread, so the redraw comes after the
                // interval has been applied.
                activity.runOnUiThread(() -> activity.applyInterval(value, interval));
                activity.runOnUiThread(activity::scheduleRedraw);
                return;
            default:
                // The default branch covers kind 1 and any other kind, sending value with 0 as its
                // second argument.
                activity.getSliderBleManager().sendThrottledCommand(SharkMiniUtils.send0x01S1(value, 0));
        }
    }
}

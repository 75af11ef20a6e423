package app.mini.callbacks;

import app.motion.MotionPlaybackController;
import com.pelrovan.ifootagemoco.ui.activity.mini.TimelineActivity;
import com.pelrovan.ifootagemoco.utils.SharkMiniUtils;

/**
 * Kind 0 runs a timeline action from the screen's executor and redraws on the UI thread: the start
 * in mode 1 (ACTION_SLIDER) or 3 (ACTION_PAN) builds the curves here, as mode 2's check does, and
 * starts the run on the UI thread; ACTION_FRAME only redraws. Kind 1 sends the slider joystick value.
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
                if (value != activity.ACTION_FRAME) {
                    int mode = value == activity.ACTION_SLIDER ? 1 : 3;
                    activity.recalculateCurves(mode, activity.frame * activity.getTimelineData().getInterval(), 3, false);
                    // the timelapse and stop-motion settings the controller sends (interval, exposure, frames, shooting mode, buffer)
                    MotionPlaybackController helper = activity.timelineHelper;
                    helper.sliderStartValue = activity.getTimelineData().getInterval();
                    helper.sliderDuration = activity.getTimelineData().getExpo();
                    helper.sliderCurveA = activity.frame;
                    helper.sliderCurveB = activity.getTimelineData().getShootingMode();
                    helper.sliderCurveC = activity.getTimelineData().getBuffer();
                    activity.runOnUiThread(() -> activity.timelineHelper.startPlayVideo(activity.runTime, mode, false));
                }
                activity.runOnUiThread(activity::scheduleRedraw);
                return;
            default:
                activity.getSliderBleManager().sendThrottledCommand(SharkMiniUtils.send0x01S1(value, 0));
        }
    }
}

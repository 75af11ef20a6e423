/*
 * Writes the picked wheel values into the timeline data, then has the screen resync frames and
 * time before it redraws.
 */
package app.mini.callbacks;

import com.pelrovan.ifootagemoco.ui.activity.mini.TimelineActivity;

/**
 * Listener of the timeline's interval popup (minute, second and frame wheels): the run time is
 * minute * 60 + second and the frame wheel gives the run frame.
 */
public final class IntervalSelectCallback {
    public final TimelineActivity activity;

    public IntervalSelectCallback(TimelineActivity activity) {
        this.activity = activity;
    }

    public void onSelected(int minute, int second, int frame) {
        TimelineActivity activity = this.activity;
        // 2 minutes and 5 seconds give 125; both values are set before syncFrameAndTime, so the
        // sync sees them together.
        activity.getTimelineData().setRunTime(minute * 60 + second);
        activity.getTimelineData().setRunFrame(frame);
        activity.syncFrameAndTime();
        activity.scheduleRedraw();
    }
}

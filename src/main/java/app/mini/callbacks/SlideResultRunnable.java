/*
 * Carries the screen, a task id and one check result into a single UI thread step that calls
 * setRunTimeAndRefresh.
 */
package app.mini.callbacks;

import com.pelrovan.ifootagemoco.ui.activity.mini.TimelineActivity;

/**
 * Applies a SlideCheckThread result on the UI thread: a run time shorter than the check allows
 * is raised to the minimum, and the video curves are rebuilt for it.
 */
public final class SlideResultRunnable implements Runnable {
    public final int taskId;
    public final TimelineActivity activity;
    public final SlideCheckResult result;

    public SlideResultRunnable(int taskId, TimelineActivity activity, SlideCheckResult result) {
        this.taskId = taskId;
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        TimelineActivity activity = this.activity;
        // The time is only ever raised: a runTime of 8 with a minTime of 12 gives 12, while a
        // runTime of 20 stays 20; forward is passed on as the check recorded it.
        int time = Math.max(activity.runTime, result.minTime);
        activity.setRunTimeAndRefresh(time, result.forward);
    }
}

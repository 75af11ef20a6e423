/*
 * Handles frame-count picker events on the timeline screen. A chosen frame is stored in both the
 * timeline data and activity.frame, the run time is derived from it, and the frames label and
 * timeline are refreshed. Cancel and value-change events are posted to the activity's timeline
 * helper with codes 5 and 1 instead of being applied here.
 */
package app.mini.callbacks;

import controller.BaseController;
import app.databinding.TimelineBinding;
import app.ui.task.CancelableListener;
import com.pelrovan.ifootagemoco.bean.mini.TimelineData;
import com.pelrovan.ifootagemoco.ui.activity.mini.TimelineActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FrameSelectCallback implements CancelableListener {
    public final TimelineActivity activity;

    public FrameSelectCallback(TimelineActivity activity) {
        this.activity = activity;
    }

    /**
     * The timeline's scale is reset with unit 2 (frames) only in mode 3, or in mode 1 while frames
     * are displayed. In every other case only the marker moves to the new frame.
     */
    public void onFrameChanged(int frame) {
        TimelineActivity activity = this.activity;
        activity.getTimelineData().setFrame(frame);
        activity.frame = frame;
        activity.computeRunTimeFromFrame();
        TimelineBinding binding = activity.getBinding();
        String frameLabel = activity.getString(2131886321) + ":" + activity.frame;
        binding.framesText.setText((CharSequence)frameLabel);
        TimelineData data;
        int currentFrame;
        float pointX;
        if (activity.getTimelineData().getMode() == 3) {
            binding = activity.getBinding();
            currentFrame = activity.frame;
            data = activity.getTimelineData();
            binding.timeline.setTimeAndFrame(currentFrame, data.getRunFrame(), 2);
        } else if (activity.getTimelineData().getMode() == 1 && activity.getTimelineData().getDisplayUnit() == 0) {
            binding = activity.getBinding();
            currentFrame = activity.frame;
            data = activity.getTimelineData();
            binding.timeline.setTimeAndFrame(currentFrame, data.getRunFrame(), 2);
        }

        // In every mode the marker is placed at activity.frame before syncFrameAndTime and the
        // redraw run.
        binding = activity.getBinding();
        pointX = activity.frame;
        binding.timeline.setPointXValue(pointX);
        activity.syncFrameAndTime();
        activity.scheduleRedraw();
    }

    @Override
    public void cancel() {
        TimelineActivity activity = this.activity;
        BaseController controller = activity.timelineHelper;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTimelineHelper");
            throw null;
        }
        controller.send(5, new ActionRunnable(activity, 1));
    }

    @Override
    public void onValueChanged(int type, int value) {
        // The type is multiplied by ten before posting, so type 2 is sent as 20. The value
        // argument is not forwarded.
        int scaledType = type * 10;
        TimelineActivity activity = this.activity;
        BaseController controller = activity.timelineHelper;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTimelineHelper");
            throw null;
        }
        controller.send(1, new PostTaskRunnable(activity, scaledType, 1));
    }
}

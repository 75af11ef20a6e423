/*
 * Handles the frame-rate picker on the timeline screen. A chosen rate is written to the fps label
 * and the timeline data, the shooting popup is closed, and the frame, run time and timeline marker
 * are brought back into step. Cancel and value-change events are not applied here; they are posted
 * to the activity's timeline helper with codes 5 and 1.
 */
package app.mini.callbacks;

import android.widget.PopupWindow;

import controller.BaseController;
import app.databinding.TimelineBinding;
import enums.PickerTextUtils;
import app.ui.task.CancelableListener;
import com.pelrovan.ifootagemoco.ui.activity.mini.TimelineActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FpsPickerCallback implements CancelableListener {
    public final TimelineActivity activity;

    public FpsPickerCallback(TimelineActivity activity) {
        this.activity = activity;
    }

    /**
     * The rate is stored before syncFrameAndTime runs. In display unit 1 the frame is then rebuilt
     * from the run time. The marker is placed from activity.frame only after those recalculations.
     */
    public void onFpsSelected(int fps, String text) {
        TimelineActivity activity = this.activity;
        TimelineBinding binding = activity.getBinding();
        String fpsLabel = PickerTextUtils.format(activity.getString(2131886319), ":", fps);
        binding.fpsText.setText((CharSequence) fpsLabel);
        // The shooting popup must still be set when a rate is picked, because checkNotNull throws
        // on null.
        PopupWindow popup = activity.shootingPopup;
        Intrinsics.checkNotNull(popup);
        popup.dismiss();
        activity.getTimelineData().setFps(fps);
        activity.syncFrameAndTime();
        if (activity.getTimelineData().getDisplayUnit() == 1) {
            activity.computeFrameFromRunTime();
        }

        binding = activity.getBinding();
        float pointX = activity.frame;
        binding.timeline.setPointXValue(pointX);
        activity.scheduleRedraw();
    }

    @Override
    public void cancel() {
        TimelineActivity activity = this.activity;
        // timelineHelper must be initialised before any picker event. A null helper raises an
        // uninitialised-property exception, and the throw null after it is never reached.
        BaseController controller = activity.timelineHelper;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTimelineHelper");
            throw null;
        }
        controller.send(5, new ActionRunnable(activity, 2));
    }

    @Override
    public void onValueChanged(int type, int value) {
        TimelineActivity activity = this.activity;
        BaseController controller = activity.timelineHelper;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTimelineHelper");
            throw null;
        }
        controller.send(1, new DelayedSettingRunnable(activity, type, value, 2));
    }
}

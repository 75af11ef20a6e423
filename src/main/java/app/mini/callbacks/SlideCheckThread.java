/*
 * Searches, on a background thread, for the shortest whole-second run time at which the drawn
 * slider, pan and tilt curves can be played without any axis going past its speed limit. Each
 * curve of the timeline view is first flattened into a fixed array. A trial duration is then
 * repeatedly applied to the curve points and the speed is sampled along it. The first duration
 * that passes is posted to the UI thread together with the task id and direction. Only axes whose
 * device is connected take part in the check.
 */
package app.mini.callbacks;

import app.databinding.TimelineBinding;
import app.motion.MotionPlaybackController;
import com.google.android.gms.internal.measurement.F0_2;
import com.pelrovan.ifootagemoco.ui.activity.mini.TimelineActivity;
import com.pelrovan.ifootagemoco.utils.SharkMiniUtils;
import com.pelrovan.ifootagemoco.widget.timeline.TimelineView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SlideCheckThread extends Thread {
    /**
     * The direction flag is copied unchanged into the result.
     */
    public final boolean forward;
    public final TimelineActivity activity;
    /**
     * The task id is handed to SlideResultRunnable together with the result.
     */
    public final int taskId;

    public SlideCheckThread(TimelineActivity activity, boolean forward, int taskId) {
        this.activity = activity;
        this.forward = forward;
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        MotionPlaybackController motionPlaybackController = activity.timelineHelper;
        if (motionPlaybackController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTimelineHelper");
            throw null;
        }
        TimelineBinding binding = activity.getBinding();
        float maxSlider = activity.getTimelineData().getMaxSlider();
        float minSlider = activity.getTimelineData().getMinSlider();
        float maxPan = activity.getTimelineData().getMaxPan();
        float minPan = activity.getTimelineData().getMinPan();
        float maxTilt = activity.getTimelineData().getMaxTilt();
        float minTilt = activity.getTimelineData().getMinTilt();
        int MAX_FRAMES = 31;
        float[] sliderCurve = new float[MAX_FRAMES];
        float[] sliderTimestamps = new float[MAX_FRAMES];
        float[] panCurve = new float[MAX_FRAMES];
        float[] panTimestamps = new float[MAX_FRAMES];
        float[] tiltCurve = new float[MAX_FRAMES];
        float[] tiltTimestamps = new float[MAX_FRAMES];
        TimelineView timelineView = binding.timeline;
        // pts1 holds the flattened x positions of the slider curve's points. Its size bounds the
        // slider timestamp loop below.
        ArrayList pts1 = MotionPlaybackController.flattenCurve(timelineView.points1);
        int ptsSize = pts1.size();
        // The trailing 1, 2 and 3 in these getRealFromBezier calls select the axis (slider, pan,
        // tilt); each axis is clamped to its own min and max.
        ArrayList curves = timelineView.getRealFromBezier(timelineView.points1, minSlider, maxSlider, 2, 2, 1, false);
        // Each axis's float arrays are concatenated in order into temp2 and then copied into a
        // 31-slot array. Slots past the curve's length stay 0. temp2 is cleared and reused for pan
        // and tilt.
        ArrayList temp2 = new ArrayList();
        int size = curves.size();
        for (int i = 0; i < size; i++) {
            float[] arr = (float[]) curves.get(i);
            int n = arr.length;
            for (int j = 0; j < n; j++) {
                temp2.add(arr[j]);
            }
        }
        int curveSize1 = temp2.size();
        for (int k = 0; k < curveSize1; k++) {
            sliderCurve[k] = (Float) temp2.get(k);
        }
        ArrayList pts2 = MotionPlaybackController.flattenCurve(timelineView.points2);
        int ptsSize2 = pts2.size();
        ArrayList testtlist2 = timelineView.getRealFromBezier(timelineView.points2, minPan, maxPan, 2, 2, 2, false);
        temp2.clear();
        int size2 = testtlist2.size();
        for (int l = 0; l < size2; l++) {
            float[] arr2 = (float[]) testtlist2.get(l);
            int n2 = arr2.length;
            for (int m = 0; m < n2; m++) {
                temp2.add(arr2[m]);
            }
        }
        int curveSize2 = temp2.size();
        for (int n = 0; n < curveSize2; n++) {
            panCurve[n] = (Float) temp2.get(n);
        }
        ArrayList pts3 = MotionPlaybackController.flattenCurve(timelineView.points3);
        int ptsSize3 = pts3.size();
        ArrayList t2 = timelineView.getRealFromBezier(timelineView.points3, minTilt, maxTilt, 2, 2, 3, false);
        temp2.clear();
        int size3 = t2.size();
        for (int i2 = 0; i2 < size3; i2++) {
            float[] arr3 = (float[]) t2.get(i2);
            int n3 = arr3.length;
            for (int j2 = 0; j2 < n3; j2++) {
                temp2.add(arr3[j2]);
            }
        }
        int curveSize3 = temp2.size();
        for (int p = 0; p < curveSize3; p++) {
            tiltCurve[p] = (Float) temp2.get(p);
        }

        // The view width and right edge turn on-screen x positions into fractions of the trial
        // duration.
        float viewWidth = timelineView.getViewWidth();
        float viewRight = timelineView.getViewRight();

        float x1 = 0.0F, x3 = 0.0F, x5 = 0.0F, x7 = 0.0F, x9 = 0.0F, x11 = 0.0F;
        float currentTime = 0.0F;

        // Lengthen the run time one step at a time until every sampled axis speed stays within its limit
        search:
        while (true) {
            // Trial durations start at 1 s and grow by exactly 1 s per pass, so the result is the
            // first whole number of seconds that passes and is never less than 1. If neither
            // device is connected, no check can fail and the first pass returns 1.
            currentTime += 1.0F;
            if (motionPlaybackController.getSliderDevice().isConnected()) {
                for (int i3 = 0; i3 < ptsSize; i3++) {
                    // A point's timestamp is its offset from the view's right edge, as a fraction
                    // of the width, times the trial duration. With viewRight 0 and width 1000, a
                    // point at x 500 gets 0.5 × 4 = 2.0 at a trial of 4 s.
                    sliderTimestamps[i3] = (((Float) pts1.get(i3) - viewRight) / viewWidth) * currentTime;
                }
            }
            if (motionPlaybackController.getX2Device().isConnected()) {
                for (int i4 = 0; i4 < ptsSize2; i4++) {
                    panTimestamps[i4] = (((Float) pts2.get(i4) - viewRight) / viewWidth) * currentTime;
                }
                for (int i5 = 0; i5 < ptsSize3; i5++) {
                    tiltTimestamps[i5] = (((Float) pts3.get(i5) - viewRight) / viewWidth) * currentTime;
                }
            }
            if (motionPlaybackController.getSliderDevice().isConnected()) {
                // x1 and x3 are the first and last slider points scaled to the trial time. x5/x7
                // and x11/x9 hold the same for pan and tilt.
                x1 = ((Float) pts1.get(0) / viewWidth) * currentTime;
                x3 = ((Float) F0_2.elementFromEnd(pts1, 1) / viewWidth) * currentTime;
            }
            if (motionPlaybackController.getX2Device().isConnected()) {
                x5 = ((Float) pts2.get(0) / viewWidth) * currentTime;
                x7 = ((Float) F0_2.elementFromEnd(pts2, 1) / viewWidth) * currentTime;
                x11 = ((Float) pts3.get(0) / viewWidth) * currentTime;
                x9 = ((Float) F0_2.elementFromEnd(pts3, 1) / viewWidth) * currentTime;
            }
            // 1001 samples run from 0 to the span between each axis's first and last scaled point,
            // in 1000 equal steps. A single absolute speed above its limit (slider 50, pan 30,
            // tilt 15) abandons this duration and retries with one more second.
            for (int sampleIndex = 0; sampleIndex <= 1000; sampleIndex++) {
                if (motionPlaybackController.getSliderDevice().isConnected() && Math.abs(SharkMiniUtils.slideSpeedCalculate((x3 - x1) / 1000 * sampleIndex, sliderCurve, sliderTimestamps)) > 50.0F) {
                    continue search;
                }
                if (motionPlaybackController.getX2Device().isConnected()) {
                    float panSpeed = Math.abs(SharkMiniUtils.slideSpeedCalculate((x7 - x5) / 1000 * sampleIndex, panCurve, panTimestamps));
                    float tiltSpeed = Math.abs(SharkMiniUtils.slideSpeedCalculate((x9 - x11) / 1000 * sampleIndex, tiltCurve, tiltTimestamps));
                    if (panSpeed > 30.0F || tiltSpeed > 15.0F) {
                        continue search;
                    }
                }
            }
            // Only a duration that passed every sample reaches here. The result is built on this
            // thread and delivered through runOnUiThread, since Android views may only be touched
            // on the UI thread.
            SlideCheckResult result = new SlideCheckResult();
            result.minTime = (int) currentTime;
            result.forward = forward;
            activity.runOnUiThread(new SlideResultRunnable(taskId, activity, result));
            return;
        }
    }
}

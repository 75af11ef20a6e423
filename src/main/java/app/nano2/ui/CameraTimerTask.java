/*
 * Periodic Timer work for the camera activity, with kind choosing one of five jobs. Kind 0 eases a
 * progress value toward its maximum. Kind 1 steps through the video zoom and focus segments. Kind
 * 2 drives a start-delay countdown, kind 3 stages repeated joystick-related refreshes, and any
 * other kind refreshes status indicators. The task runs on a Timer thread, so it reads and writes
 * the activity's fields directly but sends view work through runOnUiThread or the activity's
 * handlers. Most branches hand off to CameraUiUpdater with a matching kind number.
 */
package app.nano2.ui;

import app.camera.settings.MultiTypeDialog;
import app.tracking.TrackingStatus;

import com.pelrovan.ifootagemoco.bean.VideoZoomFocusSegment;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunState;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CameraActivity;
import com.pelrovan.ifootagemoco.utils.cv.TrackingView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public final class CameraTimerTask extends TimerTask {
    public final int kind;
    public final Nano2CameraActivity activity;

    public CameraTimerTask(Nano2CameraActivity nano2CameraActivity, int i) {
        this.kind = i;
        this.activity = nano2CameraActivity;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Nano2CameraActivity nano2CameraActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = nano2CameraActivity.progressValue;
                int max = nano2CameraActivity.progressMax;
                // This task caps its own increments at max - 1, so it reaches this branch only
                // when progressValue is set to max from outside, or when progressMax is not
                // positive. With progressValue 0 and progressMax 0, this branch also keeps the
                // division below from running with a zero divisor.
                if (i2 >= max) {
                    Timer timer = nano2CameraActivity.timer;
                    if (timer != null) {
                        timer.cancel();
                    }
                    nano2CameraActivity.timer = null;
                    MultiTypeDialog multiTypeDialog = nano2CameraActivity.controller;
                    if (multiTypeDialog != null) {
                        multiTypeDialog.setMessage("100%");
                    }
                    MultiTypeDialog multiTypeDialog2 = nano2CameraActivity.controller;
                    if (multiTypeDialog2 != null) {
                        multiTypeDialog2.setProgress2(100.0f);
                    }
                } else {
                    // Integer percent, so 35 of 50 gives 70 and 149 of 200 gives 74.
                    int percent = i2 * 100 / max;
                    // Below 50% every tick advances the value by one. From 50% only every 2nd tick
                    // does, from 70% every 3rd, from 80% every 4th, from 90% every 5th and from
                    // 95% every 6th, and from 99% it stops. For example, max 200 and value 150 is
                    // 75%, so the value moves only when tickCount is a multiple of 3.
                    int next;
                    // the closer to the end, the fewer ticks advance the progress
                    if (percent < 50 || (percent < 70 ? nano2CameraActivity.tickCount % 2 == 0
                            : percent < 80 ? nano2CameraActivity.tickCount % 3 == 0
                            : percent < 90 ? nano2CameraActivity.tickCount % 4 == 0
                            : percent < 95 ? nano2CameraActivity.tickCount % 5 == 0
                            : percent < 99 && nano2CameraActivity.tickCount % 6 == 0)) {
                        next = i2 + 1;
                    } else {
                        next = i2;
                    }
                    if (next > i2) {
                        // The value is clamped to max - 1, so ticking alone never completes the
                        // bar. The dialog is updated only when the value actually changed.
                        nano2CameraActivity.progressValue = next >= max ? max - 1 : next;
                        nano2CameraActivity.runOnUiThread(new CameraUiUpdater(nano2CameraActivity, 0));
                    }
                }
                // tickCount grows on every run, including the finishing one, and is the counter
                // the modulo tiers test.
                nano2CameraActivity.tickCount++;
                return;
            case 1:
                // videoDirection 0 plays the forward segment list, and any other value plays the
                // reversed list.
                List list = nano2CameraActivity.videoDirection == 0 ? nano2CameraActivity.videoZoomSegments : nano2CameraActivity.videoZoomSegmentsReversed;
                int i3 = nano2CameraActivity.videoSegmentCount;
                // videoSegmentCount is the current segment index and cameraModeSlot is the step
                // within that segment. An index past the end of the list makes this run do
                // nothing.
                if (i3 < list.size()) {
                    VideoZoomFocusSegment videoZoomFocusSegment = (VideoZoomFocusSegment) list.get(i3);
                    int i4 = nano2CameraActivity.cameraModeSlot;
                    if (i4 < videoZoomFocusSegment.getTotalSegmentCount()) {
                        float currentZoomBySEQ = videoZoomFocusSegment.getCurrentZoomBySEQ(i4);
                        float currentFocusBySEQ = videoZoomFocusSegment.getCurrentFocusBySEQ(nano2CameraActivity.cameraModeSlot);
                        // The UI thread is posted to only when the target zoom or focus differs
                        // from the last known value. The step counter advances either way.
                        if (nano2CameraActivity.zoomValue != currentZoomBySEQ || nano2CameraActivity.focusValue != currentFocusBySEQ) {
                            nano2CameraActivity.runOnUiThread(new ZoomFocusUpdater(nano2CameraActivity, currentZoomBySEQ, currentFocusBySEQ));
                        }
                        nano2CameraActivity.cameraModeSlot++;
                    }
                    // After the last step of a segment, this video timer is cancelled, the step
                    // resets and the segment index advances, wrapping to 0 after the final
                    // segment.
                    if (nano2CameraActivity.cameraModeSlot >= videoZoomFocusSegment.getTotalSegmentCount()) {
                        Timer timer3 = nano2CameraActivity.videoTimer;
                        if (timer3 != null) {
                            timer3.cancel();
                        }
                        nano2CameraActivity.videoTimer = null;
                        nano2CameraActivity.cameraModeSlot = 0;
                        int i5 = nano2CameraActivity.videoSegmentCount + 1;
                        nano2CameraActivity.videoSegmentCount = i5;
                        if (i5 >= list.size()) {
                            nano2CameraActivity.videoSegmentCount = 0;
                        }
                        int i6 = nano2CameraActivity.videoSegmentCount;
                        // Only a next index above 0 schedules pollRunnable, after the finished
                        // segment's hold time in seconds (a hold of 3 waits 3000 ms). Wrapping to
                        // 0 ends the sequence without rescheduling.
                        if (i6 > 0) {
                            nano2CameraActivity.mainHandler.postDelayed(nano2CameraActivity.pollRunnable, videoZoomFocusSegment.getHoldTime() * 1000L);
                        }
                    }
                }
                return;
            case 2:
                // A delaySeconds below zero means the countdown has run out, so updater kind 5
                // starts the run. Otherwise kind 6 shows the remaining seconds and decrements
                // them.
                if (nano2CameraActivity.delaySeconds < 0) {
                    nano2CameraActivity.runOnUiThread(new CameraUiUpdater(nano2CameraActivity, 5));
                    return;
                } else {
                    nano2CameraActivity.runOnUiThread(new CameraUiUpdater(nano2CameraActivity, 6));
                    return;
                }
            case 3:
                // Each run bumps pendingCount, and the new count selects a stage. Stage 1 reads
                // basic control data, 2 reads set points, 3 sends the tracking state, and 4 may
                // zero the joystick before restarting the count.
                nano2CameraActivity.pendingCount++;
                long currentTimeMillis = System.currentTimeMillis();
                long j = nano2CameraActivity.lastJoystickTime;
                long j2 = currentTimeMillis - j;
                int i7 = nano2CameraActivity.pendingCount;
                long j3 = nano2CameraActivity.joystickThrottleMs;
                if (i7 == 1) {
                    if (nano2CameraActivity.getActiveRunState() == Nano2RunState.Stop) {
                        // The delay makes sure at least joystickThrottleMs has passed since
                        // lastJoystickTime. For example, a throttle of 300 with 120 ms elapsed
                        // waits 180 ms, and anything already past the throttle posts at once.
                        long j4 = j2 < j3 ? j3 - j2 : 0L;
                        // Clearing every pending callback on uiHandler first means only the newest
                        // queued stage survives.
                        nano2CameraActivity.uiHandler.removeCallbacksAndMessages(null);
                        nano2CameraActivity.uiHandler.postDelayed(new CameraUiUpdater(nano2CameraActivity, 7), j4);
                        return;
                    }
                    return;
                }
                if (i7 == 2) {
                    // Stages 2 and 3 also run while the device is not stopped if no joystick time
                    // has been recorded yet, that is, when it is still 0.
                    if (j == 0 || nano2CameraActivity.getActiveRunState() == Nano2RunState.Stop) {
                        long j5 = j2 < j3 ? j3 - j2 : 0L;
                        nano2CameraActivity.uiHandler.removeCallbacksAndMessages(null);
                        nano2CameraActivity.uiHandler.postDelayed(new CameraUiUpdater(nano2CameraActivity, 8), j5);
                        return;
                    }
                    return;
                }
                if (i7 != 3) {
                    if (i7 == 4) {
                        // If more than a second has passed since lastJoystickTime, and the
                        // tracking view is tracking or tracked within the last 2000 ms, both axes
                        // are zeroed and sent through throttleJoystick(false).
                        if (j2 > 1000 && (((TrackingView) nano2CameraActivity.getBinding().trackingView).getTrackingStatus() == TrackingStatus.Tracking || currentTimeMillis - ((TrackingView) nano2CameraActivity.getBinding().trackingView).getLastTrackingTime() < 2000)) {
                            nano2CameraActivity.joystickX = 0;
                            nano2CameraActivity.joystickY = 0;
                            nano2CameraActivity.throttleJoystick(false);
                        }
                        // The count returns to 0 whether or not the joystick was zeroed, so the
                        // next run starts again at stage 1.
                        nano2CameraActivity.pendingCount = 0;
                        return;
                    }
                    return;
                }
                if (j == 0 || nano2CameraActivity.getActiveRunState() == Nano2RunState.Stop) {
                    long j6 = j2 < j3 ? j3 - j2 : 0L;
                    nano2CameraActivity.uiHandler.removeCallbacksAndMessages(null);
                    nano2CameraActivity.uiHandler.postDelayed(new CameraUiUpdater(nano2CameraActivity, 9), j6);
                    return;
                }
                return;
            default:
                // This posts updater kind 10, which falls to CameraUiUpdater's default case and
                // refreshes the battery and LCD indicators.
                nano2CameraActivity.runOnUiThread(new CameraUiUpdater(nano2CameraActivity, 10));
                return;
        }
    }
}

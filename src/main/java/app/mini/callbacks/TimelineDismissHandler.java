/*
 * Reacts to the closing of one of the timeline screen's popups, chosen by the mode given at
 * construction, and for some popups copies what the user set there into the activity. Modes 0 and
 * 3 restore a button background, and mode 3 also refills an empty fps label. Mode 1 reads the
 * shooting popup's bulb, exposure and count into the timeline data, and mode 2 deselects the
 * frames label and drops the frame popup. Every other mode applies the pan popup's display unit
 * and shooting mode, refreshes the axis ranges on the timeline and range selector, and switches
 * between time and frame display.
 */
package app.mini.callbacks;

import android.text.TextUtils;
import android.widget.PopupWindow;

import app.databinding.TimelineBinding;
import app.hostconfig.HostConfig;
import app.media.internal.NumberUtils;
import app.nano.popup.IntervalPopup;
import app.nano.popup.TimelinePopup;
import enums.PickerTextUtils;
import com.pelrovan.ifootagemoco.bean.mini.TimelineData;
import com.pelrovan.ifootagemoco.ui.activity.mini.TimelineActivity;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;
import com.pelrovan.ifootagemoco.widget.RangeSelector;
import com.pelrovan.ifootagemoco.widget.timeline.TimelineView;

import kotlin.jvm.internal.Intrinsics;

public final class TimelineDismissHandler implements PopupWindow.OnDismissListener {
    /**
     * Selects the branch in onDismiss. Any value outside 0 to 3 takes the default branch.
     */
    public final int mode;
    public final TimelineActivity activity;

    public TimelineDismissHandler(TimelineActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        switch (mode) {
            case 0:
                this.activity.getBinding().modeBtn.setBackgroundResource(2131231243);
                return;
            case 1: {
                TimelineActivity activity = this.activity;
                TimelineData data0 = activity.getTimelineData();
                IntervalPopup popup = activity.shootingPopup;
                // Mode 1 reads the exposure settings from the shootingPopup field, which must still be
                // set when the popup is dismissed.
                Intrinsics.checkNotNull(popup);
                // The switch state maps to bulb 1 when checked and 0 otherwise.
                data0.setBulb(popup.switchChecked ? 1 : 0);
                TimelineData data = activity.getTimelineData();
                popup = activity.shootingPopup;
                Intrinsics.checkNotNull(popup);
                data.setExpo(popup.interval);
                data = activity.getTimelineData();
                popup = activity.shootingPopup;
                Intrinsics.checkNotNull(popup);
                // The popup's count is converted by NumberUtils.toBuffer before it is stored as
                // the buffer.
                data.setBuffer(NumberUtils.toBuffer(popup.count));
                int flag = activity.getTimelineData().getBulb();
                // With bulb off, the exposure just read from the popup is replaced by 0, so a
                // non-zero exposure is kept only in bulb mode.
                if (flag == 0) {
                    activity.getTimelineData().setExpo(0.0F);
                }

                activity.syncFrameAndTime();
                activity.getBinding().bulbBtn.setSelected(false);
                activity.scheduleRedraw();
                return;
            }
            case 2: {
                TimelineActivity activity = this.activity;
                activity.getBinding().framesText.setSelected(false);
                // The frame-count popup reference is cleared so the next request creates a new popup.
                activity.timePopup = null;
                return;
            }
            case 3: {
                TimelineActivity activity = this.activity;
                // If the fps label was left blank, it is rebuilt from the stored frame rate.
                if (TextUtils.isEmpty((CharSequence) activity.getBinding().fpsText.getText())) {
                    TimelineBinding binding = activity.getBinding();
                    String fpsLabel = PickerTextUtils.format(activity.getString(2131886319), ":", activity.getTimelineData().getFps());
                    binding.fpsText.setText((CharSequence) fpsLabel);
                }

                activity.getBinding().fpsText.setBackgroundResource(2131231243);
                return;
            }
            default: {
                TimelineActivity activity = this.activity;
                activity.getBinding().topRightBtn.setSelected(false);
                TimelineData data = activity.getTimelineData();
                // panPopup must still be set when this branch runs, because checkNotNull throws on
                // null. Its timeline data supplies the display unit and shooting mode.
                TimelinePopup popup = activity.panPopup;
                Intrinsics.checkNotNull(popup);
                data.setDisplayUnit(popup.getTimelineData().getDisplayUnit());
                data = activity.getTimelineData();
                popup = activity.panPopup;
                Intrinsics.checkNotNull(popup);
                data.setShootingMode(popup.getTimelineData().getShootingMode());
                // The slider maximum comes from sliderSteps at the saved lane minus one, so lane 1
                // reads index 0. The lane must be at least 1 and within the table.
                activity.getTimelineData().setMaxSlider(HostConfig.sliderSteps[PreferenceWrapper.getInstance().getMiniLane() - 1]);
                TimelineBinding binding = activity.getBinding();
                float maxSlider = activity.getTimelineData().getMaxSlider();
                float minSlider = activity.getTimelineData().getMinSlider();
                float maxPan = activity.getTimelineData().getMaxPan();
                float minPan = activity.getTimelineData().getMinPan();
                float maxTilt = activity.getTimelineData().getMaxTilt();
                float minTilt = activity.getTimelineData().getMinTilt();
                TimelineView timelineView = binding.timeline;
                timelineView.range1Bottom = minSlider;
                timelineView.range1Top = maxSlider;
                timelineView.range2Top = maxPan;
                timelineView.range2Bottom = minPan;
                timelineView.range3Top = maxTilt;
                timelineView.range3Bottom = minTilt;
                // The ranges are read again and pushed to the range selector, so it holds the same
                // bounds the timeline view just received.
                maxSlider = activity.getTimelineData().getMaxSlider();
                minSlider = activity.getTimelineData().getMinSlider();
                maxPan = activity.getTimelineData().getMaxPan();
                minPan = activity.getTimelineData().getMinPan();
                maxTilt = activity.getTimelineData().getMaxTilt();
                minTilt = activity.getTimelineData().getMinTilt();
                RangeSelector selector = activity.getBinding().timeRangeView;
                selector.sliderMin = minSlider;
                selector.sliderMax = maxSlider;
                selector.panMax = maxPan;
                selector.panMin = minPan;
                selector.tiltMax = maxTilt;
                selector.tiltMin = minTilt;
                // Only a selector in mode 2 has its slider range reapplied. The bounds are rounded
                // to whole numbers and passed maximum first.
                if (selector.mode == 2) {
                    selector.setSliderRange(Math.round(maxSlider), Math.round(minSlider));
                }

                // Unit 1 shows the run-time text and hides the frame count (visibility 0 is
                // visible, 8 is gone), derives the frame from the run time and rescales the
                // timeline in unit 1. Unit 0 does the reverse: it derives the run time from the
                // stored frame and rescales in unit 2. Any other unit leaves the views unchanged.
                int displayUnit = activity.getTimelineData().getDisplayUnit();
                if (displayUnit != 0) {
                    if (displayUnit == 1) {
                        activity.getTimelineData().setDisplayUnit(1);
                        activity.getBinding().runTimeText.setVisibility(0);
                        activity.getBinding().framesText.setVisibility(8);
                        activity.syncFrameAndTime();
                        activity.runTime = activity.getTimelineData().getRunTime();
                        activity.computeFrameFromRunTime();
                        binding = activity.getBinding();
                        int runTime = activity.runTime;
                        int runFrame = activity.getTimelineData().getRunFrame();
                        binding.timeline.setTimeAndFrame(runTime, runFrame, 1);
                        binding = activity.getBinding();
                        float pointX = activity.frame;
                        binding.timeline.setPointXValue(pointX);
                    }
                } else {
                    activity.getTimelineData().setDisplayUnit(0);
                    activity.getBinding().runTimeText.setVisibility(8);
                    activity.getBinding().framesText.setVisibility(0);
                    activity.syncFrameAndTime();
                    activity.frame = activity.getTimelineData().getFrame();
                    activity.computeRunTimeFromFrame();
                    binding = activity.getBinding();
                    int frame = activity.frame;
                    int runFrame = activity.getTimelineData().getRunFrame();
                    binding.timeline.setTimeAndFrame(frame, runFrame, 2);
                    binding = activity.getBinding();
                    float pointX = activity.frame;
                    binding.timeline.setPointXValue(pointX);
                }
                return;
            }
        }
    }
}

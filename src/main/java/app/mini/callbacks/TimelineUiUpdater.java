/*
 * Switches the timeline screen between its editing and playback layouts and fills in the playback
 * readouts. updateForMode locks navigation and shows the layout for the running mode.
 * updateProgress refreshes the progress bar and the elapsed, remaining and total times while a run
 * is going, and onRecordingStopped restores the editing controls. updateTimecode stores a run time
 * entered as minutes, seconds and frames.
 */
package app.mini.callbacks;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.databinding.TimelineBinding;
import app.media.internal.NumberUtils;
import app.media.internal.TimeFormat;
import com.pelrovan.ifootagemoco.utils.ToastUtils;
import com.google.android.gms.internal.measurement.F0_2;
import com.pelrovan.ifootagemoco.ui.activity.mini.TimelineActivity;

public final class TimelineUiUpdater {
    public final TimelineActivity activity;

    public TimelineUiUpdater(TimelineActivity activity) {
        this.activity = activity;
    }

    public void showIdleStatus() {
        TimelineActivity activity = this.activity;
        activity.getClass();
        TimelineBinding binding = activity.getBinding();
        binding.runTimeLabel.setText(2131886589);
    }

    /**
     * Steps shared by every mode come first: the back button is disabled, reset is hidden, dialogs
     * are closed, the timeline is put in play state, and the top and bottom bars give way to the
     * playing panel. Mode 1 shows time info with the expected duration and total frames, mode 2
     * shows time info only, and mode 3 swaps the playing panel for the timelapse info. Any other
     * mode gets only the shared steps.
     */
    public void updateForMode(int mode, boolean focus) {
        TimelineActivity activity = this.activity;
        activity.getBinding().backButton.setClickable(false);
        activity.getBinding().backButton.setEnabled(false);
        activity.getBinding().resetBtn.setVisibility(8);
        activity.dismissDialogs();

        activity.getBinding().timeline.setPlay(true);
        activity.getBinding().runTimeLabel.setText(2131886580);
        TimelineBinding binding = activity.getBinding();
        // The timelapse info stays visible only in mode 3.
        if (mode != 3) {
            binding.timelapseInfo.setVisibility(8);
            binding = activity.getBinding();
        }

        binding.topRightBar.setVisibility(8);
        activity.getBinding().bottomBar.setVisibility(8);
        activity.getBinding().playingPanel.setVisibility(0);
        if (mode != 1) {
            if (mode != 2) {
                if (mode == 3) {
                    activity.getBinding().sideBottom.setVisibility(0);
                    activity.getBinding().frameInfo.setVisibility(0);
                    ((LinearLayout)activity.getBinding().configBinding.frameCountRow).setVisibility(4);
                    ((LinearLayout)activity.getBinding().configBinding.shotCountRow).setVisibility(4);
                    activity.getBinding().timeInfo.setVisibility(8);
                    ((LinearLayout)activity.getBinding().configBinding.elapsedRow).setVisibility(8);
                    ((LinearLayout)activity.getBinding().configBinding.remainingRow).setVisibility(8);
                    activity.getBinding().playingPanel.setVisibility(8);
                    activity.getBinding().timelapseInfo.setVisibility(0);
                    // The duration shown is frames divided by frame rate, so 240 frames at 24 fps
                    // give 10.0 seconds before formatting. In mode 3 the total shows the planned
                    // frame count and the shot count starts at "0".
                    double v = (double) (activity.frame * 1) / (double) activity.getTimelineData().getFps();
                    activity.getBinding().lastText.setText((CharSequence) String.valueOf(TimeFormat.formatMinutesSeconds(v)));
                    ((TextView)activity.getBinding().configBinding.totalFramesText).setText((CharSequence) String.valueOf(activity.frame));
                    ((TextView)activity.getBinding().configBinding.shotFramesText).setText((CharSequence) "0");
                }
            } else {
                ((LinearLayout)activity.getBinding().configBinding.remainingRow).setVisibility(4);
                activity.getBinding().timeInfo.setVisibility(0);
                ((LinearLayout)activity.getBinding().configBinding.elapsedRow).setVisibility(4);
                activity.getBinding().sideBottom.setVisibility(8);
                ((LinearLayout)activity.getBinding().configBinding.frameCountRow).setVisibility(8);
                ((LinearLayout)activity.getBinding().configBinding.shotCountRow).setVisibility(8);
                activity.getBinding().unitRow.setVisibility(8);
            }
        } else {
            activity.getBinding().sideBottom.setVisibility(0);
            ((LinearLayout)activity.getBinding().configBinding.remainingRow).setVisibility(4);
            activity.getBinding().timeInfo.setVisibility(0);
            double v = (double) (activity.frame * 1) / (double) activity.getTimelineData().getFps();
            activity.getBinding().lastText.setText((CharSequence) String.valueOf(TimeFormat.formatMinutesSeconds(v)));
            ((TextView)activity.getBinding().configBinding.totalFramesText).setText((CharSequence) String.valueOf(activity.frame));
            ((TextView)activity.getBinding().configBinding.remainingTimeText).setText((CharSequence) TimeFormat.formatHms(activity.runTime));
            activity.getBinding().unitRow.setVisibility(8);
        }

        // Without focus, the timeline progress is reset to 0.
        if (!focus) {
            activity.getBinding().timeline.setProgress(100.0F, 0);
        }
    }

    public void updateProgress(int progress, int type, int startTime) {
        // Progress values above 100 are ignored and leave every readout unchanged.
        if (progress > 100) {
            return;
        }

        TimelineActivity activity = this.activity;
        activity.getBinding().timeline.setProgress(100.0F, progress);
        // The type is kept in the activity's stateFlag.
        activity.stateFlag = type;
        // Both times are compared as unsigned 32-bit millisecond values
        int now = (int)System.currentTimeMillis();
        long elapsed = ((long)now & 4294967295L) - ((long)startTime & 4294967295L);
        TextView elapsedText = (TextView)activity.getBinding().configBinding.elapsedTimeText;
        // Elapsed milliseconds are shown as whole seconds. Remaining time is the run time minus
        // those seconds and never drops below 0: with a run time of 120 s and 45,300 ms elapsed,
        // 45 s and 75 s are shown.
        long elapsedSeconds = elapsed / (long)1000;
        elapsedText.setText((CharSequence)TimeFormat.formatHms((int)elapsedSeconds));
        int remaining = activity.runTime - (int)elapsed / 1000;
        if (remaining < 0) {
            remaining = 0;
        }

        TextView remainingText = (TextView)activity.getBinding().configBinding.remainingTimeText;
        remainingText.setText((CharSequence)TimeFormat.formatHms(remaining));
        TextView progressText = activity.getBinding().frameProgressText;
        String elapsedLabel = TimeFormat.formatHms(NumberUtils.toSeconds(elapsedSeconds));
        // The progress text reads elapsed time over the total run time.
        String progressLabel = elapsedLabel + "/" + TimeFormat.formatHms(activity.runTime);
        progressText.setText((CharSequence)progressLabel);
    }

    /**
     * Each part is padded to two digits, so 5, 7 and 3 give 05:07.03f. The run time of 307 seconds
     * is written to both the timeline data and activity.runTime.
     */
    public void updateTimecode(int minute, int second, int frame) {
        String min;
        String sec;
        String frm;
        if (minute < 10) {
            min = F0_2.prefixedInt(minute, "0");
        } else {
            min = String.valueOf(minute);
        }

        if (second < 10) {
            sec = F0_2.prefixedInt(second, "0");
        } else {
            sec = String.valueOf(second);
        }

        if (frame < 10) {
            frm = F0_2.prefixedInt(frame, "0");
        } else {
            frm = String.valueOf(frame);
        }


        TimelineActivity activity = this.activity;
        TimelineBinding binding = activity.getBinding();
        String desc = activity.getString(2131886811) + ":" + min + ":" + sec + "." + frm + "f";
        binding.runTimeText.setText(desc);

        activity.getTimelineData().setRunTime(minute * 60 + second);
        activity.runTime = minute * 60 + second;
        activity.computeFrameFromRunTime();
        // setRunFrame runs after computeFrameFromRunTime, so the caller's frame is the last value
        // written to the timeline data.
        activity.getTimelineData().setRunFrame(frame);

        activity.syncFrameAndTime();
        activity.getBinding().timeline.setTimeAndFrame(activity.getTimelineData().getRunTime(), activity.getTimelineData().getRunFrame(), 1);
        activity.getBinding().timeline.setPointXValue((float)activity.frame);
        activity.getBinding().runTimeText.setSelected(false);
        activity.scheduleRedraw();
    }

    /**
     * Reverses updateForMode's changes: the back button and reset return, the timeline leaves play
     * state, and the bars replace the playing panel. Mode labels are then refreshed for the stored
     * mode before a toast is shown.
     */
    public void onRecordingStopped() {
        TimelineActivity activity = this.activity;
        activity.getBinding().backButton.setClickable(true);
        activity.getBinding().backButton.setEnabled(true);
        activity.getBinding().resetBtn.setVisibility(0);
        activity.getBinding().timeline.setPlay(false);
        activity.getBinding().topRightBar.setVisibility(0);
        activity.getBinding().bottomBar.setVisibility(0);
        activity.getBinding().playingPanel.setVisibility(8);
        activity.getBinding().bottomBtn.setSelected(false);
        activity.updateModeLabels(activity.getTimelineData().getMode());
        ToastUtils.showToast(activity.getMyApplication(), 2131886205);
    }
}

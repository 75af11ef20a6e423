/*
 * Callbacks for the timeline screen's name-input dialog and for run-time entry. A confirmed,
 * non-blank name is trimmed and passed to saveTimeline before the dialog closes, and a dismissal
 * clears the save button's selected state. updateRunTime turns a minute and second pair into the
 * run-time label, the stored run time and a refreshed timeline.
 */
package app.mini.callbacks;

import android.text.TextUtils;

import app.camera.settings.InputCallback;
import app.databinding.TimelineBinding;
import app.dialog.BaseDialog;
import app.media.internal.TimeFormat;
import com.pelrovan.ifootagemoco.utils.ToastUtils;
import kotlin.text.StringsKt;
import com.google.android.gms.internal.measurement.F0_2;
import com.pelrovan.ifootagemoco.ui.activity.mini.TimelineActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TimelineDialogCallback implements InputCallback {
    public final TimelineActivity activity;

    public TimelineDialogCallback(TimelineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(BaseDialog dialog, String str) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(str, "str");
        // Input made only of whitespace counts as empty: a toast is shown and the dialog stays
        // open.
        if (TextUtils.isEmpty(StringsKt.trim(str).toString())) {
            ToastUtils.showToast(this.activity.getMyApplication(), 2131886599);
            return;
        }

        String name = StringsKt.trim(str).toString();
        int zeroValue = TimelineActivity.ZERO_VALUE;
        this.activity.saveTimeline(name);
        dialog.dismiss();
    }

    /**
     * Values under 10 get a leading zero, so 5 and 7 show as 05:07. The run time is stored in
     * seconds, here 5 × 60 + 7 = 307. The frame is then derived from that run time, the timeline
     * is rescaled in unit 1 with the marker at activity.frame, and the run-time label is
     * deselected.
     */
    public void updateRunTime(int minute, int second) {
        String min;
        String sec;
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

        TimelineActivity activity = this.activity;
        TimelineBinding binding = activity.getBinding();
        String desc = activity.getString(2131886811) + ":" + min + ":" + sec;
        binding.runTimeText.setText(desc);
        activity.getTimelineData().setRunTime(minute * 60 + second);
        activity.computeFrameFromRunTime();
        activity.syncFrameAndTime();
        activity.getBinding().frameProgressText.setText(TimeFormat.formatHms(activity.runTime));
        activity.getBinding().timeline.setTimeAndFrame(activity.getTimelineData().getRunTime(), activity.getTimelineData().getRunFrame(), 1);
        activity.getBinding().timeline.setPointXValue(activity.frame);
        activity.getBinding().runTimeText.setSelected(false);
        activity.scheduleRedraw();
    }

    @Override
    public void onDismiss() {
        activity.getBinding().saveBtn.setSelected(false);
    }
}

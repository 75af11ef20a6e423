/*
 * Timelapse timing dialog with a total-time text, an optional interval controlled by its own
 * switch, a start-time text, and buffer and exposure wheel pickers that hideOpenPicker can hide.
 * createBinding inflates the layout and requires eight views before storing them in mBinding.
 * onLayoutReady syncs the switch and interval text with intervalEnabled and replaces a zero
 * interval or totalTime with defaults. It then attaches click and change listeners built around
 * this dialog and calls updateTimeDisplay, which rebuilds the three text views from the fields.
 * dismissOverlay first asks hideOpenPicker to close whichever picker is visible.
 */
package com.pelrovan.ifootagemoco.ui.dialog.nano2;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import app.media.internal.TimeFormat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.ui2.dialog.BaseCustomDialog;
import com.pelrovan.ifootagemoco.widget.IFootageSwitch;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelControlBufferPicker;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelControlExposurePicker;

import g4.TimelapseTimeBinding;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import p4.TimelapseChangeListener;
import p4.TimelapseClickListener;

public final class ControlTimelapseTimeDialog extends BaseCustomDialog {
    public TimelapseTimeBinding mBinding;
    /**
     * Interval value; 0 is replaced by 1 in onLayoutReady, and when intervalEnabled is true it is
     * added to totalTime for the total_time text.
     */
    public int interval;
    /**
     * Drives the switch state, whether timelapseInterval is enabled, and which branch
     * updateTimeDisplay takes.
     */
    public boolean intervalEnabled;
    /**
     * Counted in tenths of a second, going by updateTimeDisplay's split; 0 is replaced by 10 in
     * onLayoutReady, and negatives are kept.
     */
    public int totalTime;
    public static final int DEFAULT_VALUE = 0;

    protected ControlTimelapseTimeDialog() {
        super(null);
    }

    /**
     * Closes at most one picker per call, checking bufferPicker before exposurePicker. Returns
     * true only when one was visible, which lets dismissOverlay treat the request as handled. Both
     * branches deselect the matching text and restore the same background on title.
     */
    public final boolean hideOpenPicker() {
        if (getMBinding().bufferPicker.getVisibility() == View.VISIBLE) {
            getMBinding().bufferPicker.setVisibility(View.GONE);
            getMBinding().startTime.setSelected(false);
            getMBinding().title.setBackgroundResource(2131230871);
            return true;
        } else if (getMBinding().exposurePicker.getVisibility() != View.VISIBLE) {
            return false;
        } else {
            getMBinding().exposurePicker.setVisibility(View.GONE);
            getMBinding().timelapseInterval.setSelected(false);
            getMBinding().title.setBackgroundResource(2131230871);
            return true;
        }
    }

    /**
     * Reads only the fields, never the pickers, so a field must be updated before this is called
     * for the texts to change. startTime shows totalTime alone, while the totalTime view adds
     * interval when intervalEnabled is true.
     */
    public final void updateTimeDisplay() {
        // With the interval disabled, the exposure picker is also hidden and the interval text
        // becomes an unselected, disabled dash. The enabled branch leaves exposurePicker
        // visibility as it is.
        if (!this.intervalEnabled) {
            getMBinding().totalTime.setText(TimeFormat.format(this.totalTime));
            getMBinding().exposurePicker.setVisibility(View.GONE);
            getMBinding().timelapseInterval.setText("-");
            getMBinding().timelapseInterval.setSelected(false);
            getMBinding().timelapseInterval.setEnabled(false);
        } else {
            // Example: interval 5 and totalTime 10 pass 15 to TimeFormat.format.
            getMBinding().totalTime.setText(TimeFormat.format(this.interval + this.totalTime));
            getMBinding().timelapseInterval.setText(TimeFormat.formatExposure(this.interval));
            getMBinding().timelapseInterval.setEnabled(true);
        }
        TextView startTimeView = getMBinding().startTime;
        Object[] timeParts = new Object[3];
        // time is counted in tenths of a second
        int time = this.totalTime;
        // Example: 37250 gives hours 1; minutes come from 37250 % 36000 = 1250, then /60 = 20,
        // then /10 = 2; seconds come from 37250 % 600 = 50, then /10 = 5; the text is 01:02:05.
        // Hours are not capped, so 100 hours or more prints three digits.
        int hours = time / 36000;
        int minutes = time % 36000 / 60 / 10;
        int seconds = time % 600 / 10;
        timeParts[0] = hours;
        timeParts[1] = minutes;
        timeParts[2] = seconds;
        startTimeView.setText(String.format("%02d:%02d:%02d", Arrays.copyOf(timeParts, 3)));
    }

    /**
     * Throws Kotlin's uninitialized-property exception while mBinding is still null.
     */
    public final TimelapseTimeBinding getMBinding() {
        TimelapseTimeBinding timelapseTimeBinding = this.mBinding;
        if (timelapseTimeBinding != null) {
            return timelapseTimeBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    public final void setMBinding(TimelapseTimeBinding timelapseTimeBinding) {
        Intrinsics.checkNotNullParameter(timelapseTimeBinding, "<set-?>");
        this.mBinding = timelapseTimeBinding;
    }

    @Override // com.pelrovan.ifootagemoco.ui2.dialog.BaseCustomDialog
    public final ViewBinding createBinding() {
        View inflate = getMActivity().getLayoutInflater().inflate(2131492965, null, false);
        // Eight views are required, in declaration order. missingId holds the current ID so the message
        // names the first missing one.
        int missingId = R.id.buffer_picker;
        WheelControlBufferPicker wheelControlBufferPicker = (WheelControlBufferPicker) ViewBindings.findChildViewById(inflate, R.id.buffer_picker);
        if (wheelControlBufferPicker != null) {
            missingId = R.id.exposure_picker;
            WheelControlExposurePicker wheelControlExposurePicker = (WheelControlExposurePicker) ViewBindings.findChildViewById(inflate, R.id.exposure_picker);
            if (wheelControlExposurePicker != null) {
                missingId = R.id.group_switch;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.group_switch);
                if (linearLayout != null) {
                    missingId = R.id.interval_switcher;
                    IFootageSwitch iFootageSwitch = (IFootageSwitch) ViewBindings.findChildViewById(inflate, R.id.interval_switcher);
                    if (iFootageSwitch != null) {
                        missingId = R.id.start_time;
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.start_time);
                        if (textView != null) {
                            missingId = R.id.timelapse_interval;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.timelapse_interval);
                            if (textView2 != null) {
                                missingId = R.id.title;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.title);
                                if (textView3 != null) {
                                    missingId = R.id.total_time;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.total_time);
                                    if (textView4 != null) {
                                        // The inflated root is cast to RelativeLayout, and
                                        // group_switch must be a LinearLayout.
                                        setMBinding(new TimelapseTimeBinding((RelativeLayout) inflate, wheelControlBufferPicker, wheelControlExposurePicker, linearLayout, iFootageSwitch, textView, textView2, textView3, textView4));
                                        return getMBinding();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override // com.pelrovan.ifootagemoco.ui2.dialog.BaseCustomDialog
    public final void dismissOverlay() {
        // A visible buffer or exposure picker is closed first, and that alone handles the call.
        if (!hideOpenPicker()) {
            throw null;
        }
    }

    @Override // com.pelrovan.ifootagemoco.ui2.dialog.BaseCustomDialog
    public final void onLayoutReady() {
        int i10;
        int i11;
        getMBinding().title.setText(null);
        // The switch and the interval text's enabled state are set before any listeners are
        // attached below.
        getMBinding().intervalSwitcher.setChecked(this.intervalEnabled);
        getMBinding().timelapseInterval.setEnabled(this.intervalEnabled);
        i10 = this.interval;
        // Only exactly 0 is replaced; negative values pass through unchanged to updateTimeDisplay.
        if (i10 == 0) {
            i10 = 1;
        }
        this.interval = i10;
        i11 = this.totalTime;
        if (i11 == 0) {
            i11 = 10;
        }
        this.totalTime = i11;
        // The three click listeners share one class and are built with different second arguments;
        // each change listener is a separate TimelapseChangeListener instance.
        getMBinding().groupSwitch.setOnClickListener(new TimelapseClickListener(this, 0));
        getMBinding().intervalSwitcher.setOnCheckedChangeListener(new TimelapseChangeListener(this));
        getMBinding().timelapseInterval.setOnClickListener(new TimelapseClickListener(this, 1));
        getMBinding().startTime.setOnClickListener(new TimelapseClickListener(this, 2));
        getMBinding().exposurePicker.setListener(new TimelapseChangeListener(this));
        getMBinding().bufferPicker.setListener(new TimelapseChangeListener(this));
        // Runs last, so the texts reflect the defaults written just above.
        updateTimeDisplay();
    }
}

/*
 * Dialog that edits one of two values, time or speed, and switches between two pickers with a mode
 * switch. createBinding inflates the layout and requires five views before storing them in
 * mBinding. onLayoutReady sets the switch from mode, attaches separate TimeSpeedListener instances
 * to the switch and both pickers, and then calls refreshPickerVisibility. That method reads mode
 * and shows exactly one picker, loading it from time when mode is 1 and from speed otherwise, so
 * calling it again after mode changes swaps the views. The mode, speed and time fields are the
 * state shared between these steps.
 */
package com.pelrovan.ifootagemoco.ui.dialog.nano2;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.ui2.dialog.BaseCustomDialog;
import com.pelrovan.ifootagemoco.widget.IFootageSwitch;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelControlMMSSPicker;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelControlSpeedPicker;

import g4.TimeSpeedBinding;

import kotlin.jvm.internal.Intrinsics;

import p4.TimeSpeedListener;

public final class ControlTimeSpeedDialog extends BaseCustomDialog {
    public static final int DEFAULT_VALUE = 0;
    public TimeSpeedBinding mBinding;
    /**
     * Mode 1 shows durationPicker loaded from time; any other value, including the default 0,
     * shows rotationTimePicker loaded from speed.
     */
    public int mode;
    /**
     * Value handed to rotationTimePicker whenever mode is not 1.
     */
    public int speed;
    /**
     * Value handed to durationPicker when mode is 1.
     */
    public int time;

    protected ControlTimeSpeedDialog() {
        super(null);
    }

    /**
     * Only one picker is visible at a time. The shown
     * picker is reloaded from the stored time or speed, so switching modes keeps both values.
     * Neither value is range-checked here.
     */
    public final void refreshPickerVisibility() {
        // Only 1 is tested, so a mode of 2 or -1 behaves like 0.
        if (this.mode == 1) {
            getMBinding().rotationTimePicker.setVisibility(View.GONE);
            getMBinding().durationPicker.setVisibility(View.VISIBLE);
            getMBinding().durationPicker.setValue(this.time);
        } else {
            getMBinding().rotationTimePicker.setVisibility(View.VISIBLE);
            getMBinding().durationPicker.setVisibility(View.GONE);
            getMBinding().rotationTimePicker.setValue(this.speed);
        }
    }

    /**
     * Throws Kotlin's uninitialized-property exception if read before createBinding.
     */
    public final TimeSpeedBinding getMBinding() {
        TimeSpeedBinding timeSpeedBinding = this.mBinding;
        if (timeSpeedBinding != null) {
            return timeSpeedBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    public final void setMBinding(TimeSpeedBinding timeSpeedBinding) {
        Intrinsics.checkNotNullParameter(timeSpeedBinding, "<set-?>");
        this.mBinding = timeSpeedBinding;
    }

    @Override // com.pelrovan.ifootagemoco.ui2.dialog.BaseCustomDialog
    public final ViewBinding createBinding() {
        View inflate = getMActivity().getLayoutInflater().inflate(2131492964, null, false);
        // Five views are required, looked up in declaration order. missingId holds the current ID so the
        // NullPointerException names the first one missing.
        int missingId = R.id.time_speed_bottom_label;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.time_speed_bottom_label);
        if (textView != null) {
            missingId = R.id.time_speed_bottom_num;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.time_speed_bottom_num);
            if (textView2 != null) {
                missingId = R.id.duration_picker;
                WheelControlSpeedPicker wheelControlSpeedPicker = (WheelControlSpeedPicker) ViewBindings.findChildViewById(inflate, R.id.duration_picker);
                if (wheelControlSpeedPicker != null) {
                    missingId = R.id.mode_switcher;
                    IFootageSwitch iFootageSwitch = (IFootageSwitch) ViewBindings.findChildViewById(inflate, R.id.mode_switcher);
                    if (iFootageSwitch != null) {
                        missingId = R.id.rotation_time_picker;
                        WheelControlMMSSPicker wheelControlMMSSPicker = (WheelControlMMSSPicker) ViewBindings.findChildViewById(inflate, R.id.rotation_time_picker);
                        if (wheelControlMMSSPicker != null) {
                            // The root must be a RelativeLayout for this cast to succeed.
                            setMBinding(new TimeSpeedBinding((RelativeLayout) inflate, textView, textView2, wheelControlSpeedPicker, iFootageSwitch, wheelControlMMSSPicker));
                            return getMBinding();
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override // com.pelrovan.ifootagemoco.ui2.dialog.BaseCustomDialog
    public final void dismissOverlay() {
        throw null;
    }

    @Override // com.pelrovan.ifootagemoco.ui2.dialog.BaseCustomDialog
    public final void onLayoutReady() {
        // The switch is checked exactly when mode is 1, and it is set before its listener is
        // attached.
        getMBinding().modeSwitcher.setChecked(this.mode == 1);
        getMBinding().modeSwitcher.setOnCheckedChangeListener(new TimeSpeedListener(this));
        getMBinding().rotationTimePicker.setListener(new TimeSpeedListener(this));
        getMBinding().durationPicker.setListener(new TimeSpeedListener(this));
        // Runs last, after all three listeners are attached, so it shows and fills the picker that
        // matches mode.
        refreshPickerVisibility();
    }
}

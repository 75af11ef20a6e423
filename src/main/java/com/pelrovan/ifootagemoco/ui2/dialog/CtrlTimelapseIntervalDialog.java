/*
 * Edits a timelapse interval made of an optional exposure time plus a buffer time, and writes the
 * result into sharedState's params when the dialog closes. onLayoutReady fills in defaults,
 * attaches listeners built with this dialog to the switch, both text rows, the exposure row and
 * both wheel pickers, and then draws the labels through updateLabels. Closing works in two steps:
 * while a picker is open, dismissOverlay only hides it through dismissPickers. Only a close with
 * no picker open commits the values, sends them through sharedState's activity, refreshes that
 * screen and clears the interval cover's selected state. intervalEnabled, exposureTime and
 * bufferTime are the state these methods and the listeners share.
 */
package com.pelrovan.ifootagemoco.ui2.dialog;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import app.media.internal.TimeFormat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.widget.IFootageSwitch;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlBufferPicker;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlExposurePicker;

import g4.TimelapseIntervalBinding;

import l4.HostContext;

import app.nano2.ui.TimelapseParamHolder;

import s4.TimelapseClickListener;
import s4.TimelapseChangeListener;

public final class CtrlTimelapseIntervalDialog extends BaseCustomDialog {
    /**
     * Zero marks an unset time; onLayoutReady replaces it with 1 for exposure and 10 for buffer.
     */
    public static final int DEFAULT_VALUE = 0;
    public TimelapseIntervalBinding binding;
    public final String title;
    public boolean intervalEnabled;
    public int exposureTime;
    public int bufferTime;
    /**
     * Holds both the params object that receives the values on commit and the activity that sends
     * and redraws them.
     */
    public final TimelapseParamHolder sharedState;

    public CtrlTimelapseIntervalDialog(HostContext context, String title, boolean intervalEnabled, int exposureTime, int bufferTime, TimelapseParamHolder sharedState) {
        super(context);
        this.title = title;
        this.intervalEnabled = intervalEnabled;
        this.exposureTime = exposureTime;
        this.bufferTime = bufferTime;
        this.sharedState = sharedState;
        setCancelable(true);
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getMActivity().getLayoutInflater().inflate(2131492987, null, false);
        int id = 2131297102;
        WheelCtrlBufferPicker bufferPicker = (WheelCtrlBufferPicker) ViewBindings.findChildViewById(view, 2131297102);
        if (bufferPicker != null) {
            id = 2131297103;
            WheelCtrlExposurePicker exposurePicker = (WheelCtrlExposurePicker) ViewBindings.findChildViewById(view, 2131297103);
            if (exposurePicker != null) {
                id = 2131297179;
                LinearLayout exposureRow = (LinearLayout) ViewBindings.findChildViewById(view, 2131297179);
                if (exposureRow != null) {
                    id = 2131297328;
                    IFootageSwitch intervalSwitch = (IFootageSwitch) ViewBindings.findChildViewById(view, 2131297328);
                    if (intervalSwitch != null) {
                        id = 2131297447;
                        TextView bufferText = (TextView) ViewBindings.findChildViewById(view, 2131297447);
                        if (bufferText != null) {
                            id = 2131297461;
                            TextView exposureText = (TextView) ViewBindings.findChildViewById(view, 2131297461);
                            if (exposureText != null) {
                                id = 2131297527;
                                TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131297527);
                                if (titleText != null) {
                                    id = 2131297529;
                                    TextView intervalText = (TextView) ViewBindings.findChildViewById(view, 2131297529);
                                    if (intervalText != null) {
                                        setMBinding(new TimelapseIntervalBinding((RelativeLayout) view, bufferPicker,
                                                exposurePicker, exposureRow, intervalSwitch, bufferText, exposureText,
                                                titleText, intervalText));
                                        return getMBinding();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void dismissOverlay() {
        // A close request while a picker is open only hides that picker and leaves the values
        // uncommitted; the next close with no picker open commits.
        if (dismissPickers()) {
            return;
        }

        // With the interval on, bulb is 1 and the chosen exposure is stored; with it off, bulb is
        // 0 and exposure is stored as 1 whatever exposureTime holds.
        if (intervalEnabled) {
            sharedState.params.setBulb(1);
            sharedState.params.setExposureTime(exposureTime);
        } else {
            sharedState.params.setBulb(0);
            sharedState.params.setExposureTime(1);
        }

        sharedState.params.setBufferTime(bufferTime);

        // Sending happens only after bulb, exposure and buffer are all set, and the host UI is
        // refreshed after the send.
        sharedState.activity.sendParams();
        sharedState.activity.refreshUi();
        sharedState.activity.getBinding().intervalCover.setSelected(false);
        super.dismissOverlay();
    }

    @Override
    public final void onLayoutReady() {
        getMBinding().titleText.setText(title);
        getMBinding().intervalSwitch.setChecked(intervalEnabled);
        // The exposure text is enabled only while the interval switch is on.
        getMBinding().exposureText.setEnabled(intervalEnabled);
        // Defaults are applied before any listener is attached and before the first updateLabels,
        // so the labels and a later commit use 1 and 10 rather than 0.
        if (exposureTime == DEFAULT_VALUE) {
            exposureTime = 1;
        }
        if (bufferTime == DEFAULT_VALUE) {
            bufferTime = 10;
        }
        getMBinding().exposureRow.setOnClickListener(new TimelapseClickListener(this, 0));
        getMBinding().intervalSwitch.setOnCheckedChangeListener(new TimelapseChangeListener(this));
        getMBinding().exposureText.setOnClickListener(new TimelapseClickListener(this, 1));
        getMBinding().bufferText.setOnClickListener(new TimelapseClickListener(this, 2));
        getMBinding().exposurePicker.setListener(new TimelapseChangeListener(this));
        getMBinding().bufferPicker.setListener(new TimelapseChangeListener(this));
        updateLabels();
    }

    /**
     * Hides whichever picker is open; returns true if one was hidden.
     */
    public final boolean dismissPickers() {
        // The buffer picker is checked first, so if both pickers were visible, one call would hide
        // only the buffer picker and a second call the exposure picker.
        if (getMBinding().bufferPicker.getVisibility() == View.VISIBLE) {
            getMBinding().bufferPicker.setVisibility(View.GONE);
            getMBinding().bufferText.setSelected(false);
            getMBinding().titleText.setBackgroundResource(2131231285);
            return true;
        }
        if (getMBinding().exposurePicker.getVisibility() == View.VISIBLE) {
            getMBinding().exposurePicker.setVisibility(View.GONE);
            getMBinding().exposureText.setSelected(false);
            getMBinding().titleText.setBackgroundResource(2131231285);
            return true;
        }
        return false;
    }

    public final void updateLabels() {
        // With the interval off, the shown interval is the buffer alone, and the exposure picker
        // and text are hidden and disabled. With it on, the interval is exposure plus buffer, e.g.
        // 1 and 10 give TimeFormat.format(11).
        if (!intervalEnabled) {
            getMBinding().intervalText.setText(TimeFormat.format(bufferTime));
            getMBinding().exposurePicker.setVisibility(View.GONE);
            getMBinding().exposureText.setText("-");
            getMBinding().exposureText.setSelected(false);
            getMBinding().exposureText.setEnabled(false);
        } else {
            getMBinding().intervalText.setText(TimeFormat.format(exposureTime + bufferTime));
            getMBinding().exposureText.setText(TimeFormat.formatExposure(exposureTime));
            getMBinding().exposureText.setEnabled(true);
        }
        // Traced for bufferTime 750: 750 / 36000 is 0, 750 % 36000 / 10 / 60 is 1, and 750 % 600 /
        // 10 is 15, giving "00:01:15"; the default 10 gives "00:00:01".
        getMBinding().bufferText.setText(String.format("%02d:%02d:%02d", bufferTime / 36000, bufferTime % 36000 / 10 / 60, bufferTime % 600 / 10));
    }

    public final TimelapseIntervalBinding getMBinding() {
        return binding;
    }

    public final void setMBinding(TimelapseIntervalBinding timelapseIntervalBinding) {
        this.binding = timelapseIntervalBinding;
    }
}

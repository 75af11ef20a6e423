/*
 * One object handles the switch and both wheels. Each callback writes one dialog field and then
 * calls updateLabels, so the labels always follow the latest value.
 */
package s4;

import android.widget.CompoundButton;

import com.pelrovan.ifootagemoco.ui2.dialog.CtrlTimelapseIntervalDialog;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlBufferPicker;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlExposurePicker;

import app.ui.listener.ToggleCheckListener;
import app.ui.listener.ToggleStateListener;
import app.ui.task.CheckChangeListener;

/**
 * Listener of CtrlTimelapseIntervalDialog: the interval switch turns the exposure on or off (an open picker
 * closes when it goes off), and the two wheels write the exposure and the buffer (kept in tenths of a second);
 * the labels are redrawn each time.
 */
public final class TimelapseChangeListener implements CheckChangeListener, ToggleCheckListener, ToggleStateListener {
    public final CtrlTimelapseIntervalDialog dialog;

    public TimelapseChangeListener(CtrlTimelapseIntervalDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckChanged(CompoundButton compoundButton, boolean isChecked, boolean fromUser) {
        this.dialog.intervalEnabled = isChecked;
        // Turning the interval off closes any open wheel, since the exposure wheel is offered only
        // while the interval is on; turning it on opens nothing.
        if (!isChecked) {
            this.dialog.dismissPickers();
        }
        this.dialog.updateLabels();
    }

    @Override
    public void onExposureChanged(int exposure, WheelCtrlExposurePicker picker) {
        // The exposure is stored as the wheel reports it, with no scaling.
        this.dialog.exposureTime = exposure;
        this.dialog.updateLabels();
    }

    @Override
    public void onBufferChanged(int seconds, WheelCtrlBufferPicker picker) {
        // Whole seconds are multiplied by ten: a wheel value of 3 becomes bufferTime 30.
        this.dialog.bufferTime = seconds * 10;
        this.dialog.updateLabels();
    }
}

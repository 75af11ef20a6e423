/*
 * Forwards bulb-toggle, exposure and buffer picker changes to a TimelapseDialog. Each handler
 * stores the new value on the panel and then refreshes the panel's time text.
 */
package app.dialog;

import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlBufferPicker;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlExposurePicker;

import android.widget.CompoundButton;

import app.ui.listener.ToggleCheckListener;
import app.ui.listener.ToggleStateListener;
import app.ui.task.CheckChangeListener;

public final class ToggleForwarder implements CheckChangeListener, ToggleCheckListener, ToggleStateListener {
    public final TimelapseDialog panel;

    public ToggleForwarder(TimelapseDialog panel) {
        this.panel = panel;
    }

    @Override
    public void onCheckChanged(CompoundButton buttonView, boolean isChecked, boolean isEnabled) {
        // Only events flagged as enabled are applied. Turning bulb off also calls hidePickers()
        // before the text is refreshed.
        if (isEnabled) {
            TimelapseDialog target = panel;
            target.bulbEnabled = isChecked;
            if (!isChecked) {
                target.hidePickers();
            }
            target.updateTimeText();
        }
    }

    @Override
    public void onExposureChanged(int exposure, WheelCtrlExposurePicker picker) {
        panel.exposureTime = exposure;
        panel.updateTimeText();
    }

    @Override
    public void onBufferChanged(int seconds, WheelCtrlBufferPicker picker) {
        // the panel keeps the buffer time in tenths of a second
        panel.bufferTime = seconds * 10;
        // For example, a buffer of 3 seconds is stored as 30 before the text refresh.
        panel.updateTimeText();
    }
}

/*
 * Combines the check listener with both picker listener types; only the switch callback acts,
 * writing the dialog's flag and asking it to redraw.
 */
package p4;

import android.widget.CompoundButton;

import com.pelrovan.ifootagemoco.ui.dialog.nano2.ControlTimelapseTimeDialog;

import app.ui.task.CheckChangeListener;
import callbacks.BufferPickerListener;
import callbacks.ExposurePickerListener;

/**
 * Listener of ControlTimelapseTimeDialog: the interval switch turns the interval on or off and the texts are
 * redrawn. As the pickers' listener it is only a handle (the WheelControl* pickers keep none).
 */
public final class TimelapseChangeListener implements CheckChangeListener, BufferPickerListener, ExposurePickerListener {
    public final ControlTimelapseTimeDialog dialog;

    public TimelapseChangeListener(ControlTimelapseTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckChanged(CompoundButton compoundButton, boolean isChecked, boolean fromUser) {
        // The flag is set before updateTimeDisplay so the redraw sees it; a change made from code
        // counts the same as one made by the user.
        this.dialog.intervalEnabled = isChecked;
        this.dialog.updateTimeDisplay();
    }
}

/*
 * Combines the check listener with both picker listener types; only the switch callback has a
 * body, and it hands the new mode back to the dialog.
 */
package p4;

import android.widget.CompoundButton;

import com.pelrovan.ifootagemoco.ui.dialog.nano2.ControlTimeSpeedDialog;

import app.ui.task.CheckChangeListener;
import callbacks.MMSSPickerListener;
import callbacks.SpeedPickerListener;

/**
 * Listener of ControlTimeSpeedDialog: the mode switch picks time (checked, mode 1) or speed (mode 0) and
 * shows the matching picker. As the pickers' listener it is only a handle (the WheelControl* pickers keep none).
 */
public final class TimeSpeedListener implements CheckChangeListener, SpeedPickerListener, MMSSPickerListener {
    public final ControlTimeSpeedDialog dialog;

    public TimeSpeedListener(ControlTimeSpeedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckChanged(CompoundButton compoundButton, boolean isChecked, boolean fromUser) {
        // mode is written before the refresh, so refreshPickerVisibility reads the new value;
        // fromUser is ignored.
        this.dialog.mode = isChecked ? 1 : 0;
        this.dialog.refreshPickerVisibility();
    }
}

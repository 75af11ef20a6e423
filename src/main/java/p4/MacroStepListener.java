/*
 * One object can serve as both the switch listener and the step picker's listener; only the switch
 * callback carries code.
 */
package p4;

import android.widget.CompoundButton;

import com.pelrovan.ifootagemoco.ui.dialog.nano2.ControlMacroStepDialog;

import app.ui.task.CheckChangeListener;
import callbacks.SS999PickerListener;

/**
 * Listener of ControlMacroStepDialog: its switch state goes into the dialog's switchChecked. As the step
 * picker's listener it is only a handle (WheelControlSS999Picker keeps none).
 */
public final class MacroStepListener implements CheckChangeListener, SS999PickerListener {
    public final ControlMacroStepDialog dialog;

    public MacroStepListener(ControlMacroStepDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckChanged(CompoundButton compoundButton, boolean isChecked, boolean fromUser) {
        // fromUser is ignored, so a switch changed from code also updates the field.
        this.dialog.switchChecked = isChecked;
    }
}

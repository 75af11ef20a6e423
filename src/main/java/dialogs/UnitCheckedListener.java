/*
 * Writes CtrlMacroStepDialog's unit flag from whichever of its two unit buttons becomes checked.
 */
package dialogs;

import android.widget.CompoundButton;

import com.pelrovan.ifootagemoco.ui2.dialog.CtrlMacroStepDialog;

/**
 * The unit buttons of CtrlMacroStepDialog: index 0 the first unit, 1 the second. The checked one sets the
 * dialog's unit (true for the second).
 */
public final class UnitCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final CtrlMacroStepDialog dialog;
    public final int index;

    public UnitCheckedListener(CtrlMacroStepDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecked events are ignored, so the flag follows only the newly checked button. When
        // one button unchecks as the other checks, the order of the two events does not change the
        // result.
        if (isChecked) {
            this.dialog.unit = this.index == 1;
        }
    }
}

/*
 * Keeps MacroStepDialog.secondUnit in step with its two unit radio buttons. Kind 0 serves rb1 and
 * clears the flag; kind 1 serves rb2 and sets it.
 */
package app.dialog;

import android.widget.CompoundButton;

public final class RadioCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int $mType;
    public final MacroStepDialog owner;

    public RadioCheckedListener(MacroStepDialog macroStepDialog, int i) {
        $mType = i;
        owner = macroStepDialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch ($mType) {
            case 0: {
                // Only the newly checked button writes the flag, so the uncheck event from the
                // other button cannot undo it.
                if (z) {
                    owner.secondUnit = false;
                    return;
                }
                return;
            }
            default: {
                if (z) {
                    owner.secondUnit = true;
                    return;
                }
                return;
            }
        }
    }
}

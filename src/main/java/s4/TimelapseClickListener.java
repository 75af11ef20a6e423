/*
 * Each clickable view gets an instance with a fixed index; the handler works on the dialog's
 * binding and its intervalEnabled flag.
 */
package s4;

import android.view.View;

import com.pelrovan.ifootagemoco.ui2.dialog.CtrlTimelapseIntervalDialog;

/**
 * Clicks of CtrlTimelapseIntervalDialog, told apart by index: 0 the switch row (toggles the interval switch),
 * 1 the exposure text (opens the exposure wheel, when the interval is on), 2 the buffer text (opens the buffer
 * wheel). An open wheel is closed first.
 */
public final class TimelapseClickListener implements View.OnClickListener {
    public final CtrlTimelapseIntervalDialog dialog;
    public final int index;

    public TimelapseClickListener(CtrlTimelapseIntervalDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        CtrlTimelapseIntervalDialog d = this.dialog;
        // The switch row only flips the switch; closing the wheels when it goes off is left to the
        // change listener.
        if (this.index == 0) {
            d.getMBinding().intervalSwitch.setChecked(!d.getMBinding().intervalSwitch.isChecked());
            return;
        }
        // When dismissPickers reports true, the click only closes the open wheel; the next click
        // opens the wanted one.
        if (d.dismissPickers()) {
            return;
        }
        if (this.index == 1) {
            // With the interval off, a click on the exposure text opens nothing.
            if (d.intervalEnabled) {
                d.getMBinding().exposurePicker.setVisibility(View.VISIBLE);
                d.getMBinding().exposureText.setSelected(true);
            }
        } else {
            d.getMBinding().bufferPicker.setVisibility(View.VISIBLE);
            d.getMBinding().bufferText.setSelected(true);
        }
    }
}

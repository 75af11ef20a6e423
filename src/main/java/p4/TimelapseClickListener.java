/*
 * Each clickable view gets an instance with a fixed index, and the handler works on the dialog's
 * binding views directly.
 */
package p4;

import android.view.View;

import com.pelrovan.ifootagemoco.ui.dialog.nano2.ControlTimelapseTimeDialog;

/**
 * Clicks of ControlTimelapseTimeDialog, told apart by index: 0 the switch row (toggles the interval switch),
 * 1 the interval text (opens the exposure picker), 2 the start time text (opens the buffer picker). An open
 * picker is closed first, as the dialog's hideOpenPicker does.
 */
public final class TimelapseClickListener implements View.OnClickListener {
    public final ControlTimelapseTimeDialog dialog;
    public final int index;

    public TimelapseClickListener(ControlTimelapseTimeDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        ControlTimelapseTimeDialog d = this.dialog;
        // The switch row only flips the switch and returns, without closing an open picker.
        if (this.index == 0) {
            d.getMBinding().intervalSwitcher.setChecked(!d.getMBinding().intervalSwitcher.isChecked());
            return;
        }
        // When hideOpenPicker reports true, the click is spent closing a picker, so opening one
        // takes another click.
        if (d.hideOpenPicker()) {
            return;
        }
        // Index 1 opens the exposure picker; any other index opens the buffer picker. The matching
        // text is marked selected.
        if (this.index == 1) {
            d.getMBinding().exposurePicker.setVisibility(View.VISIBLE);
            d.getMBinding().timelapseInterval.setSelected(true);
        } else {
            d.getMBinding().bufferPicker.setVisibility(View.VISIBLE);
            d.getMBinding().startTime.setSelected(true);
        }
    }
}

/*
 * Click handler for a TimelapseDialog's controls. Kind 0 closes the panel, kind 1 opens the
 * exposure picker and any other kind opens the buffer picker. A picker opens only when
 * hidePickers() returns false and its button is not already selected; the exposure picker also
 * needs bulbEnabled. Opening a picker marks its button selected, makes the picker visible at the
 * panel's stored time and sets the highlight background.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlBufferPicker;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlExposurePicker;

public final class PanelClickListener implements View.OnClickListener {
    public final int $mType;
    public final TimelapseDialog panel;

    public PanelClickListener(TimelapseDialog panel, int type) {
        this.$mType = type;
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$mType) {
            case 0:
                this.panel.dismiss();
                return;
            case 1: {
                TimelapseDialog dialog = this.panel;
                // hidePickers() is called first, and the short-circuit skips the remaining checks
                // once it returns true.
                if (!dialog.hidePickers() && dialog.bulbEnabled && !((TextView) dialog.getBinding().exposureButton).isSelected()) {
                    ((TextView) dialog.getBinding().exposureButton).setSelected(true);
                    ((WheelCtrlExposurePicker) dialog.getBinding().exposurePicker).setVisibility(0);
                    ((WheelCtrlExposurePicker) dialog.getBinding().exposurePicker).setValue(dialog.exposureTime);
                    ((TextView) dialog.getBinding().highlightView).setBackgroundResource(R.drawable.gallery_bg2);
                }
                return;
            }
            default: {
                TimelapseDialog dialog2 = this.panel;
                if (!dialog2.hidePickers() && !((TextView) dialog2.getBinding().bufferButton).isSelected()) {
                    ((TextView) dialog2.getBinding().bufferButton).setSelected(true);
                    ((WheelCtrlBufferPicker) dialog2.getBinding().bufferPicker).setVisibility(0);
                    ((WheelCtrlBufferPicker) dialog2.getBinding().bufferPicker).setValue(dialog2.bufferTime);
                    ((TextView) dialog2.getBinding().highlightView).setBackgroundResource(R.drawable.gallery_bg2);
                }
                return;
            }
        }
    }
}

/*
 * Keeps the views of the interval dialog as public final fields, copied by the constructor in
 * parameter order with no checks; getRoot returns rootView.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.pelrovan.ifootagemoco.widget.IFootageSwitch;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlBufferPicker;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlExposurePicker;

/**
 * Views of the timelapse interval dialog: the buffer and exposure pickers with the texts that open
 * them, the bulb switch, the title (highlighted while a picker is open) and the total time. The
 * root LinearLayout is also the panel that closes the dialog.
 */
public final class TimelapseBinding implements ViewBinding {
    /**
     * rootView and panel are both LinearLayouts passed separately, so a caller can hand in the
     * same object for both or two different views.
     */
    public final LinearLayout rootView;
    public final WheelCtrlBufferPicker bufferPicker;
    public final WheelCtrlExposurePicker exposurePicker;
    public final LinearLayout panel;
    public final IFootageSwitch bulbSwitch;
    public final TextView bufferButton;
    public final TextView exposureButton;
    public final TextView highlightView;
    public final TextView timeText;

    /**
     * Ends with four TextViews in a row (buffer, exposure, highlight, time), so only the argument
     * order ties each picker's opener and the highlight to the right field.
     */
    public TimelapseBinding(LinearLayout rootView, WheelCtrlBufferPicker bufferPicker, WheelCtrlExposurePicker exposurePicker,
            LinearLayout panel, IFootageSwitch bulbSwitch, TextView bufferButton, TextView exposureButton,
            TextView highlightView, TextView timeText) {
        this.rootView = rootView;
        this.bufferPicker = bufferPicker;
        this.exposurePicker = exposurePicker;
        this.panel = panel;
        this.bulbSwitch = bulbSwitch;
        this.bufferButton = bufferButton;
        this.exposureButton = exposureButton;
        this.highlightView = highlightView;
        this.timeText = timeText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}

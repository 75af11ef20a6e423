/*
 * Single-method callback: the percent picker passes the new int value together with itself, so one
 * owner can tell its pickers apart.
 */
package app.ui.ctrl;

import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlPercentPicker;

/**
 * Listener handed to {@link com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlPercentPicker}; the picker
 * passes the chosen value back to the dialog that owns the listener.
 */
public interface CtrlIsoListener {
    void onValueChanged(int value, WheelCtrlPercentPicker picker);
}

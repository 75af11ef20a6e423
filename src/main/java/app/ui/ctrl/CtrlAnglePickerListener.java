/*
 * Single-method callback: the angle picker passes the new int value together with itself, so one
 * listener can tell several pickers apart.
 */
package app.ui.ctrl;

import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlAnglePicker;

/**
 * Listener handed to {@link com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlAnglePicker}; the picker
 * passes the chosen value back to the dialog that owns the listener.
 */
public interface CtrlAnglePickerListener {
    void onValueChanged(int value, WheelCtrlAnglePicker picker);
}

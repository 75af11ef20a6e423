/*
 * Single-method callback: the MMSS picker passes the new int value together with itself, so one
 * owner can tell several pickers apart.
 */
package app.ui.ctrl;

import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlMMSSPicker;

/**
 * Listener handed to {@link com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlMMSSPicker}; the picker
 * passes the chosen value back to the dialog that owns the listener.
 */
public interface CtrlModeListener {
    void onValueChanged(int value, WheelCtrlMMSSPicker picker);
}

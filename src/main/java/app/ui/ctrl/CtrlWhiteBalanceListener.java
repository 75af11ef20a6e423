/*
 * Single-method callback: the step-999 picker passes its new int value together with itself, so
 * one owner can tell pickers apart.
 */
package app.ui.ctrl;

import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlStep999Picker;

/**
 * Listener handed to {@link com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlStep999Picker}; the picker
 * passes the chosen value back to the dialog that owns the listener.
 */
public interface CtrlWhiteBalanceListener {
    void onValueChanged(int value, WheelCtrlStep999Picker picker);
}

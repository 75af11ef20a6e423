/*
 * Single-method callback: the macro interval picker passes its new int value together with itself,
 * so one owner can tell pickers apart.
 */
package app.ui.ctrl;

import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlMacroIntervalPicker;

/**
 * Listener handed to {@link com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlMacroIntervalPicker}; the picker
 * passes the chosen value back to the dialog that owns the listener.
 */
public interface CtrlZoomListener {
    void onValueChanged(int value, WheelCtrlMacroIntervalPicker picker);
}

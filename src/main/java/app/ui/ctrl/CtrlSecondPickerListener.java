/*
 * Single-method callback: the 999-second picker passes its new int value together with itself, so
 * one owner can tell pickers apart.
 */
package app.ui.ctrl;

import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrl999SecondPicker;

/**
 * Listener handed to {@link com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrl999SecondPicker}; the picker
 * passes the chosen value back to the dialog that owns the listener.
 */
public interface CtrlSecondPickerListener {
    void onValueChanged(int value, WheelCtrl999SecondPicker picker);
}

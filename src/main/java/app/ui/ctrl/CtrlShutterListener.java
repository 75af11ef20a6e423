/*
 * Single-method callback: the single picker reports the chosen item's position rather than a
 * value, so the owner looks up that item itself.
 */
package app.ui.ctrl;

import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlSinglePicker;

/**
 * Listener handed to {@link com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlSinglePicker}; the picker
 * passes the chosen value back to the dialog that owns the listener.
 */
public interface CtrlShutterListener {
    void onItemChanged(int position, WheelCtrlSinglePicker picker);
}

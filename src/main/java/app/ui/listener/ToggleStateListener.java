/*
 * Single-method callback: the buffer picker passes back the chosen value as an int together with
 * the picker that produced it.
 */
package app.ui.listener;

import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlBufferPicker;

/**
 * Listener handed to {@link com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlBufferPicker}; the picker
 * passes the chosen buffer time back to the timelapse dialog that owns the listener.
 */
public interface ToggleStateListener {
    void onBufferChanged(int seconds, WheelCtrlBufferPicker picker);
}

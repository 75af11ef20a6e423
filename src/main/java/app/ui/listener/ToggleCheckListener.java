/*
 * Single-method callback: the exposure picker passes back the chosen exposure as an int along with
 * itself, so the owner knows which picker changed.
 */
package app.ui.listener;

import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlExposurePicker;

/**
 * Listener handed to {@link com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlExposurePicker}; the picker
 * passes the chosen exposure back to the timelapse dialog that owns the listener.
 */
public interface ToggleCheckListener {
    void onExposureChanged(int exposure, WheelCtrlExposurePicker picker);
}

package app.ui.ctrl;

/**
 * Listener handed to {@link com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlMacroIntervalPicker}; the picker
 * passes the chosen value back to the dialog that owns the listener.
 */
public interface CtrlZoomListener {
}

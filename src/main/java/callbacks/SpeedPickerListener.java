package callbacks;

/**
 * Listener handed to {@link com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelControlSpeedPicker}; the
 * picker's setListener keeps no reference to it, so it declares no methods.
 */
public interface SpeedPickerListener {
}

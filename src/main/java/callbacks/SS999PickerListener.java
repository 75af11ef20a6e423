package callbacks;

/**
 * Listener handed to {@link com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelControlSS999Picker}; the
 * picker's setListener keeps no reference to it, so it declares no methods.
 */
public interface SS999PickerListener {
}

package callbacks;

/**
 * Listener handed to {@link com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelControlMacroIntervalPicker}; the
 * picker's setListener keeps no reference to it, so it declares no methods.
 */
public interface MacroIntervalPickerListener {
}

/*
 * Callbacks with an untyped result, so the receiver must know which dialog sent it.
 */
package dialogs;

/**
 * Listener of CtrlSinglePickerDialog and its presets: the chosen item (its object, or its text) when the
 * dialog closes, then the close itself.
 */
public interface SinglePickerListener {
    void onResult(Object result);

    void onDismiss();
}

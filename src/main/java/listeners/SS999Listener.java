package listeners;

/**
 * Listener of a WheelSS999Picker. The picker only keeps it and reads back, by cast, the dialog it was made
 * for (dialog.CheckListener), then updates the selected key point itself.
 */
public interface SS999Listener {
}

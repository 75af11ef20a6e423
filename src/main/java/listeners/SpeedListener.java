package listeners;

/**
 * Listener of a WheelSpeedPicker. The picker only keeps it and reads back, by cast, the dialog it was made
 * for (dialog.CheckListener), then updates the selected key point itself.
 */
public interface SpeedListener {
}

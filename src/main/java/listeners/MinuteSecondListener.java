package listeners;

/**
 * Set on a WheelMiniMMSSPicker; the picker writes the picked total seconds into the listener's
 * dialog.
 */
public interface MinuteSecondListener {
}

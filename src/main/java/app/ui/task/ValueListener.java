package app.ui.task;

/**
 * Listener of a ZoomJoystickView; the view hands it the stick's value through the implementing
 * class.
 */
public interface ValueListener {
}

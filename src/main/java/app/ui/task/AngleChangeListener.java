package app.ui.task;

/**
 * Listener of PanoramicView: the view hands the start angle and the sweep it drags to the
 * panorama screen behind this listener.
 */
public interface AngleChangeListener {
}

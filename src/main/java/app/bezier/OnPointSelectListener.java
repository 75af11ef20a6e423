package app.bezier;

/**
 * Listener of TimelineView for the selected key point; the view hands the event to its PointListener.
 */
public interface OnPointSelectListener {
}

package app.bezier;

/**
 * Listener of TimelineView for dragging a point or the cursor; the view hands the event to its PointListener.
 */
public interface OnMoveListener {
}

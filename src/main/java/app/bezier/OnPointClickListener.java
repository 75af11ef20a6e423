package app.bezier;

/**
 * Listener of TimelineView for a double tap on a key point; the view hands the event to its PointListener.
 */
public interface OnPointClickListener {
}

/*
 * Plain enum without fields; Ready comes first and Tracking second.
 */
package app.tracking;

/** State of the tracking box: waiting for a target, or following one. */
public enum TrackingStatus {
    Ready,
    Tracking
}

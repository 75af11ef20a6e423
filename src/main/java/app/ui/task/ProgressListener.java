/*
 * Single int callback, so the receiver alone decides what each region does.
 */
package app.ui.task;

/**
 * Receiver of the region a SmoothnessView2 gesture ended in (1 to 3).
 */
public interface ProgressListener {
    void onProgressChange(int value);
}

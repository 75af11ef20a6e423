/*
 * Callback for a stream of two-axis values that can also be cancelled.
 */
package app.ui.task;

public interface CancelableListener {
    void cancel();

    void onValueChanged(int x, int y);
}

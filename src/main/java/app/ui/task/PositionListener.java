/*
 * Callback for two-axis position updates, with a cancel hook to end them.
 */
package app.ui.task;

public interface PositionListener {
    void cancel();

    void onPositionChanged(int x, int y);
}

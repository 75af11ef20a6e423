/*
 * Receives a popup's TS mode, speed fraction and total time, and its dismissal.
 */
package app.nano.popup;

public interface ControlListener {
    void onControlChanged(int tsMode, float speed, int totalTime);
    void onDismiss();
}

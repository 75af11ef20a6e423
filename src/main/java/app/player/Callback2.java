/*
 * Callback pair notified when something starts and stops.
 */
package app.player;

public interface Callback2 {
    void onStart();

    void onStop();
}

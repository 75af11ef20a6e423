/*
 * Single callback carrying the slot as an int; drags and taps report it the same way.
 */
package app.ui.task;

/** Told by a DragView which camera slot it was dragged to or tapped in. */
public interface UpdateLocationCallback {
    void onCameraStateChanged(int slot);
}

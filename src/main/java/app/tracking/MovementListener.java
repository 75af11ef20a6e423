/*
 * Receives horizontal and vertical move commands and notices that the target was lost.
 */
package app.tracking;

public interface MovementListener {
    public void onMove(int newX, int newY);
    public void onLost();
}

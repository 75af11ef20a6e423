package app.mini.callbacks;

/**
 * Told the positions of a two-wheel picker when one of its wheels settles.
 */
public interface TwoWheelListener {
    void onSelected(int first, int second);
}

package app.mini.callbacks;

/**
 * Told the positions of a three-wheel picker (left, centre, right) when one of its wheels settles.
 */
public interface ThreeWheelListener {
    void onSelected(int left, int center, int right);
}

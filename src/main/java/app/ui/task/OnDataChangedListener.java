/*
 * One callback carries both angles, the direction, a flag and the dragged mark together.
 */
package app.ui.task;

/** Told by PanoramaView when its angle, total angle or direction changes. */
public interface OnDataChangedListener {

    void onTouch(float angle, float totalAngle, boolean clockwise, boolean settled, PanoramaOptions touchType);
}

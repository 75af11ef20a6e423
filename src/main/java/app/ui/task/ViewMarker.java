package app.ui.task;

/**
 * Fling callback of a ParamsWheel. The wheel and its gesture listener only keep it and read back,
 * by cast, the ParamsWheelView it was made for.
 */
public interface ViewMarker {
}

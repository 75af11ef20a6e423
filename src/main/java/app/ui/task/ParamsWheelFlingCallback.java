package app.ui.task;

/**
 * Fling callback of a ParamsWheel_MultiPoint. The wheel and its gesture listener only keep it and
 * read back, by cast, the ParamsWheelView_MultiPoint it was made for.
 */
public interface ParamsWheelFlingCallback {
}

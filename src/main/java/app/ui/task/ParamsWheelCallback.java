package app.ui.task;

/**
 * Value callback of a ParamsWheel_MultiPoint. The wheel only keeps it and reaches its owner by cast.
 */
public interface ParamsWheelCallback {
}

package app.ui.task;

/**
 * Callback type that a JoystickSlider accepts.
 */
public interface SliderCallback {
}

/*
 * Holds the Nano control defaults as constants. The compiler inlines the primitive ones into
 * callers, so a caller sees a changed value only after it is rebuilt; the FPS_OPTIONS array is not
 * inlined.
 */
package f4;

/**
 * Defaults of the Nano control settings (the same values as ControlConfig).
 */
public final class AppConstants {
    public static final int BUFFER = 1;
    public static final int CONTROL_FPS = 30;
    public static final int DELAY_MODE = 1;
    public static final float EXPOSURE = 1.0F;
    public static final int VIDEO_DIRECTION = 0;
    public static final int VIDEO_PAN_OFFSET = 90;
    public static final float VIDEO_SPEED = 0.001F;
    /**
     * The five frame-rate choices in ascending order; CONTROL_FPS, 30, is the third, at index 2.
     */
    public static final int[] FPS_OPTIONS = {24, 25, 30, 50, 60};
}

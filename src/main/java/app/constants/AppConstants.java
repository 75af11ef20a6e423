/*
 * Fixed frame rate choices, 24 to 60 fps in ascending order.
 */
package app.constants;

/**
 * Frame rates offered by the fps picker.
 */
public final class AppConstants {
    public static final int[] FRAME_RATES = {24, 25, 30, 50, 60};
}

/*
 * Mutable static flags, all true at start, shared by every screen in the process until changed.
 */
package settings;

/**
 * Whether each joystick axis is enabled; a disabled axis has its arrows shaded over.
 */
public final class AppConstants {
    public static boolean enableSlide = true;
    public static boolean enablePan = true;
    public static boolean enableTilt = true;
    public static boolean enableRoll = true;
    public static boolean enableYaw = true;
}

/*
 * Holds Nano II defaults as statics: two final 30000 ms durations and five per-axis flags that
 * start true and can be changed.
 */
package constants;

/**
 * Nano II defaults: the message timeout of the return to origin, in milliseconds, and whether
 * each axis starts checked on the sensitivity screen.
 */
public final class AppConstants {
    public static final long DEFAULT_DURATION = 30000L;
    public static final long DIALOG_STYLE = 30000L;

    public static boolean slideDefault = true;
    public static boolean panDefault = true;
    public static boolean tiltDefault = true;
    public static boolean rollDefault = true;
    public static boolean yawDefault = true;
}

/*
 * Holds process-wide settings as public static fields that any screen can read or change. The
 * waits are in milliseconds, the axis flags all start true and the plain switches start false.
 */
package config;

/**
 * Nano II screen settings: command waits in milliseconds, the axis flags of the sensitivity
 * curves, the control screen's switches and the Nano frame rates.
 */
public final class AppConstants {
    /** Wait, with loading shown, before a multi-target command is sent. */
    public static long delayMs = 1000L;
    /** Wait, with loading shown, before a target list is sent. */
    public static long messageDelayMs = 1000L;
    /** Minimum spacing between two shots: 2000 ms with 500 ms elapsed waits 1500 ms. */
    public static long shootDelayMs = 2000L;
    public static long shootIntervalMs = 2000L;
    /** How long the "returning to origin" message stays up when no reply closes it. */
    public static long dialogTimeoutMs = 30000L;
    public static long loadingTimeoutMs = 30000L;

    /**
     * Each axis flag is static and not final, so a change made on one screen is seen by every
     * reader until the process ends.
     */
    public static boolean focusEnabled = true;
    public static boolean pitchEnabled = true;
    public static boolean rollEnabled = true;
    public static boolean yawEnabled = true;
    public static boolean zoomEnabled = true;

    /**
     * These switches have no initialiser and start false, the Java default.
     */
    public static boolean keepScreenOn;
    public static boolean autoConnect;
    public static boolean vibrateOnDone;
    public static boolean legacyProtocol;
    public static boolean debugOverlay;

    /** Frame rates offered for the Nano; the first is the default. */
    public static final int[] fpsValues = {24, 25, 30, 50, 60};
}

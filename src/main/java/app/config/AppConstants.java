package app.config;

/**
 * Nano II command timing, in milliseconds: commands sent one after another are spaced by these
 * waits so the device has answered the previous one.
 */
public final class AppConstants {
    /**
     * Minimum spacing between two commands. Callers show a long toast when more than 2000 ms of it
     * are left and a short one above 1000 ms.
     */
    public static long commandInterval = 3000L;
    /** Wait between selecting a key point and moving to it. */
    public static long pointMoveDelay = 1000L;
    /** Wait between selecting a key point in the list and dispatching the move. */
    public static long SELECT_DELAY = 1000L;
    /** Wait, with loading shown, before a confirmed key point action runs. */
    public static long delayMillis = 1000L;
}

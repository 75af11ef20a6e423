/*
 * Plain mutable holder; SlideResultRunnable reads both fields when it applies the result.
 */
package app.mini.callbacks;

/**
 * Outcome of a SlideCheckThread: the shortest whole-second run time within the speed limits, and
 * the flag the check was started with.
 */
public final class SlideCheckResult {
    public int minTime;
    public boolean forward;
}

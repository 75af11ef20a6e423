/*
 * Turns an exposure time in nanoseconds into shutter speed text; zero or negative times give an
 * empty string.
 */
package app.format;

import java.util.Locale;

/** Shutter speed text for an exposure time in nanoseconds: 1/N below a second, else seconds with a " sign. */
public final class ShutterFormat {
    public static final ShutterFormat instance = new ShutterFormat();

    public String format(long exposureTimeNs) {
        if (exposureTimeNs <= 0L) {
            return "";
        }
        if (exposureTimeNs < 1000000000L) {
            // The reciprocal is rounded, so 4,000,000 ns gives 1e9 / 4e6 = 250, which is "1/250".
            return "1/" + Math.round(1e9 / exposureTimeNs);
        }
        double seconds = exposureTimeNs / 1e9;
        // Whole seconds drop the decimal, so 3e9 ns gives 3" while 2.5e9 ns gives 2.5".
        if (seconds == Math.rint(seconds)) {
            return (long) seconds + "\"";
        }
        return String.format(Locale.US, "%.1f\"", seconds);
    }
}

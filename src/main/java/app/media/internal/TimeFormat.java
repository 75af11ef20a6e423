/*
 * Formats durations as clock text. Seconds or milliseconds become mm:ss.t, whole seconds can also
 * become hh:mm:ss, and tenths of a second become hh:mm:ss with or without the tenth. Each
 * component comes from integer division and remainder.
 */
package app.media.internal;

import com.google.android.gms.internal.measurement.F0_2;
import enums.PickerTextUtils;

public abstract class TimeFormat {
    public static String formatSeconds(int seconds) {
        // 125 seconds gives "02:05.0"; the tenth is always printed.
        return formatMinutesSeconds((double)seconds * 1.0D);
    }

    public static String formatHms(int value) {
        // Whole seconds are split by division and remainder: 3725 gives hours 1, remainder 125,
        // minutes 2 and seconds 5.
        int hours = value / 3600;
        int rem = value - hours * 3600;
        int minutes = rem / 60;
        int seconds = rem - minutes * 60;
        StringBuilder builder = new StringBuilder();
        if (hours < 10) {
            builder.append(F0_2.prefixedInt(hours, "0"));
        } else {
            builder.append(hours);
        }

        builder.append(":");
        if (minutes < 10) {
            builder.append(F0_2.prefixedInt(minutes, "0"));
        } else {
            builder.append(minutes);
        }

        builder.append(":");
        if (seconds < 10) {
            builder.append(F0_2.prefixedInt(seconds, "0"));
        } else {
            builder.append(seconds);
        }

        return builder.toString();
    }

    public static String formatMinutesSeconds(double value) {
        // Rounding to tenths first keeps the carry right: 59.96 becomes 60.0, so minutes 1,
        // seconds 0 and tenths 0. Rounding only the fraction would give a tenth of 10.
        value = Math.round(value * 10) / 10.0;
        int minutes = (int) Math.round(Math.floor(value / 60));
        int seconds = (int) Math.round(Math.floor(value % 60));
        double fraction = value % 1;
        // The fraction is rounded again because % on doubles leaves small errors; for example,
        // 125.3 % 1 is close to, but not exactly, 0.3.
        int tenths = fraction == 0.0
                ? 0
                : (int) Math.round(fraction * (double)10);
        String minutesText = PickerTextUtils.toStringOf(minutes, "");
        String paddedMinutes = minutesText.length() == 1 ? "0".concat(minutesText) : minutesText;
        String secondsText = PickerTextUtils.toStringOf(seconds, "");
        secondsText = secondsText.length() == 1 ? "0".concat(secondsText) : secondsText;
        return (new StringBuilder()).append(paddedMinutes).append(':').append(secondsText).append('.').append(tenths).toString();
    }

    /**
     * Tenths of a second as hh:mm:ss, with the tenth appended only when it is not zero: 37265
     * gives "01:02:06.5" and 37260 gives "01:02:06".
     */
    public static String format(int tenths) {
        // tenths % 36000 / 60 / 10 gives the minutes within the hour, and tenths % 600 / 10 the
        // seconds within the minute. Hours are not wrapped, so large inputs print more than two
        // hour digits.
        String text = String.format("%02d:%02d:%02d", tenths / 36000, tenths % 36000 / 60 / 10, tenths % 600 / 10);
        int tenth = tenths % 10;
        return tenth != 0 ? text + "." + tenth : text;
    }

    /**
     * Tenths of a second as hh:mm:ss.t, the tenth always shown: 15 gives "00:00:01.5" and 10
     * gives "00:00:01.0".
     */
    public static String formatExposure(int tenths) {
        return String.format("%02d:%02d:%02d.%d", tenths / 36000, tenths % 36000 / 60 / 10, tenths % 600 / 10, tenths % 10);
    }

    /**
     * Milliseconds as minutes, seconds and tenths: 125300 gives "02:05.3".
     */
    public static String formatMillis(int millis) {
        return formatMinutesSeconds((double)millis / 1000.0D);
    }
}

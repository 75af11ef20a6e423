// Stand-in for NiceVideoPlayer's NiceUtil (not served on Maven Central): time labels.
package com.xiao.nicevideoplayer;

import java.util.Locale;

public final class NiceUtil {

    private NiceUtil() {
    }

    /** mm:ss, or hh:mm:ss from one hour on; a negative or zero time reads 00:00. */
    public static String formatTime(long milliseconds) {
        // NiceUtil also returns 00:00 from 24 hours on; this stub formats those times.
        if (milliseconds <= 0) {
            return "00:00";
        }
        long totalSeconds = milliseconds / 1000;
        long seconds = totalSeconds % 60;
        long minutes = totalSeconds / 60 % 60;
        long hours = totalSeconds / 3600;
        return hours > 0
                ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}

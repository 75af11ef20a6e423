/*
 * Formats a count of seconds as zero-padded mm:ss or hh:mm:ss text.
 */
package com.pelrovan.ifootagemoco.utils;

public class FormatUtils {
    public static String timeFormat(int second) {
        // Minutes are not capped at 59. For example, 3725 seconds gives "62:05".
        int minute = second / 60;
        int sec = second % 60;

        String strMin = minute < 10 ? "0" + minute : String.valueOf(minute);
        String strSec = sec < 10 ? "0" + sec : String.valueOf(sec);
        return strMin + ":" + strSec;
    }

    public static String timeHourFormat(int second) {
        // Example: 3725 gives hour 1, minute (3725 - 3600) / 60 = 2, and second 5, which formats
        // as "01:02:05". Hours above 99 are printed in full.
        int hour = second / 3600;
        int minute = (second - hour * 3600) / 60;
        int sec = (second - hour * 3600) - minute * 60;

        String strHour = hour < 10 ? "0" + hour : String.valueOf(hour);
        String strMin = minute < 10 ? "0" + minute : String.valueOf(minute);
        String strSec = sec < 10 ? "0" + sec : String.valueOf(sec);
        return  strHour + ":" + strMin + ":" + strSec;
    }

}

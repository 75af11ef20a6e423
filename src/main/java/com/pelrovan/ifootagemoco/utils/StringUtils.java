/*
 * Text helpers: an emptiness test that also treats the literal word "null" as empty, and
 * formatters that turn seconds or milliseconds into zero-padded clock strings. The millisecond
 * formatter builds on the seconds formatter.
 */
package com.pelrovan.ifootagemoco.utils;

import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public class StringUtils {

    /**
     * @return true:字符串是空的  or "null" ,false:字符串不等于空 or "null"
     */
    public static boolean isEmpty(String str) {
        if (TextUtils.isEmpty(str)) return true;
        // The check ignores case, so "Null" and "nULL" also count as empty.
        if (str.toUpperCase().equals("NULL")) return true;
        return false;
    }

    /**
     * @param second
     * @return mm:ss
     */
    public static String getMMSSFromS(int second) {
        // Whole hours are dropped, so 3725 s (1 h 2 min 5 s) gives "02:05".
        int mm = second % 3600 / 60;
        int ss = second % 60;
        String mms = (mm < 10) ? "0" + mm : String.valueOf(mm);
        String sss = ((ss < 10) ? "0" + ss : String.valueOf(ss));
        return mms + ":" + sss;
    }

    /**
     * @param second
     * @return hh:mm:ss
     */
    public static String getHHMMSSFromS(int second) {
        // Hours are not capped at two digits: 360000 s gives "100:00:00".
        int hh = second / 3600;
        int mm = second % 3600 / 60;
        int ss = second % 60;
        String hhs = (hh < 10) ? "0" + hh : String.valueOf(hh);
        String mms = (mm < 10) ? "0" + mm : String.valueOf(mm);
        String sss = ((ss < 10) ? "0" + ss : String.valueOf(ss));
        return hhs + ":" + mms + ":" + sss;
    }

    /**
     * @param m milliseconds
     * @return hh:mm:ss.millis
     */
    public static String getHHMMSSFromMS(int m) {
        Log.d("getHHMMSSFromMS",String.valueOf(m));
        // Milliseconds are zero-padded to three digits: 5007 ms gives "00:00:05.007".
        return getHHMMSSFromS(m / 1000) + "." + String.format(Locale.US, "%03d", m % 1000);
    }

}

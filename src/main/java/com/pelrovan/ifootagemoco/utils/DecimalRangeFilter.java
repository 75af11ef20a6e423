/*
 * An Android input filter for numeric text fields. It accepts only digit runs or a lone decimal
 * point, and rejects edits whose resulting value falls outside minValue..maxValue. It also limits
 * how many characters may follow the point. Returning null keeps the typed text. Returning
 * dest.subSequence(dstart, dend) substitutes the text being replaced, so the edit has no effect.
 */
package com.pelrovan.ifootagemoco.utils;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.text.StringsKt;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DecimalRangeFilter implements InputFilter {
    public int maxValue = 10000;
    public int decimalPlaces = 2; // 限制到的小数位
    public int minValue = 0;
    /**
     * This matches only whole runs of digits, so a paste containing any other character is
     * rejected as a unit.
     */
    public final Pattern pattern = Pattern.compile("[0-9]*");

    public DecimalRangeFilter(int minValue, int decimalPlaces) {
        this.minValue = minValue;
        // The upper bound is always 3600 for filters built here, whatever the field's initial
        // value.
        this.maxValue = 3600;
        this.decimalPlaces = decimalPlaces;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceStr = dest.toString();
        // An empty source is a deletion, which is always allowed.
        if ("".equals(source.toString())) {
            return null;
        }
        Matcher matcher = pattern.matcher(source);
        // Input must be digits; a lone point is allowed only when the text has none yet and
        // decimal places are allowed.
        if (!(sourceStr.contains(".") ? matcher.matches() : matcher.matches() || decimalPlaces > 0 && source.equals("."))) {
            return dest.subSequence(dstart, dend);
        }
        if (!source.toString().equals("") && !source.toString().equals(".")) {
            // The candidate value is the existing text followed by the insertion, e.g. "360" plus
            // "1" gives 3601, which exceeds 3600 and is rejected.
            String destStr = new StringBuilder(sourceStr).append(source.toString()).toString();
            double value = Double.parseDouble(destStr);
            if (value > maxValue) {
                return dest.subSequence(dstart, dend);
            } else if (value == maxValue && source.toString().equals(".")) {
                return dest.subSequence(dstart, dend);
            } else if (value < minValue) {
                // With minValue 5, typing "1" into an empty field gives 1, which is below 5 and is
                // refused.
                return dest.subSequence(dstart, dend);
            } else if (value == minValue && source.toString().equals(".")) {
                return dest.subSequence(dstart, dend);
            }
        }
        if (sourceStr.contains(".")) {
            int index = sourceStr.indexOf(".");
            // This measures the distance from the point to the edit end. With decimalPlaces 2,
            // typing at the end of "3.14" gives 4 - 1 = 3 and is refused, while "3.1" gives 2 and
            // is allowed.
            if (dend - index > decimalPlaces) {
                return dest.subSequence(dstart, dend);
            }
        }
        return null;
    }
}

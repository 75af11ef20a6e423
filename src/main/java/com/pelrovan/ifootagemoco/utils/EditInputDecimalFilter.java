package com.pelrovan.ifootagemoco.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Limits typed numbers to the range minValue to maxValue, with at most decimalPlaces digits after the
 * point (none, and no point, when decimalPlaces is 0). Made from its callers, the oldest screens'
 * interval popups (ui/dialog/IntervalWindow, ui/dialogSliderNano/IntervalControlWindow), which build
 * it as (max, min, decimals); a relative of DecimalRangeFilter, which takes min and decimals only.
 * The whole text the edit would leave is checked; an edit that breaks a rule is rejected and the old
 * text stays. Empty text and deletions always pass, so the field can be cleared and retyped.
 */
public final class EditInputDecimalFilter implements InputFilter {
    private final int maxValue;
    private final int minValue;
    private final int decimalPlaces;
    private final Pattern pattern;

    public EditInputDecimalFilter(int maxValue, int minValue, int decimalPlaces) {
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.decimalPlaces = decimalPlaces;
        this.pattern = decimalPlaces > 0
                ? Pattern.compile("[0-9]*(\\.[0-9]{0," + decimalPlaces + "})?")
                : Pattern.compile("[0-9]*");
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getDecimalPlaces() {
        return decimalPlaces;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Deletions (an empty replacement) are never refused.
        if (start == end) {
            return null;
        }
        String result = new StringBuilder(dest)
                .replace(dstart, dend, source.subSequence(start, end).toString())
                .toString();
        if (result.isEmpty()) {
            return null;
        }
        if (!pattern.matcher(result).matches() || result.startsWith(".")) {
            return "";
        }
        double value;
        try {
            value = Double.parseDouble(result);
        } catch (NumberFormatException e) {
            return "";
        }
        if (value > maxValue || value < minValue) {
            return "";
        }
        return null;
    }
}

/*
 * Accepts 3 or 3.25; rejects .5, 3., -1 and more than 12 decimals.
 */
package com.pelrovan.ifootagemoco.utils;

import java.util.regex.Pattern;

public abstract class NumericPatterns {

    public static final Pattern numberPattern = Pattern.compile("^\\d+(\\.\\d{1,12})?$");
}

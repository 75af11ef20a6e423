/*
 * Holds stateless static helpers for joining strings, reading a list from the end, inflating
 * layouts and one arithmetic form. Callers reach them directly; the private constructor means no
 * instance is ever made.
 */
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The app's outlined helpers (string joins, list tail, inflation and small arithmetic) that its callers share.
 */
public final class F0_2 {

    private F0_2() {
    }

    /** (a - b) * c + d */
    public static float scaleOffsetDifference(float a, float b, float c, float d) {
        // Shifts a by b, scales and offsets. For example, (10 - 4) * 2 + 1 = 13.
        return (a - b) * c + d;
    }

    /** A dimension resource added to a coordinate. */
    public static float dimensionPlus(Context context, int dimenId, float value) {
        return context.getResources().getDimension(dimenId) + value;
    }

    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        // Only the parent's context is used. The layout is inflated against root, which may differ
        // from parent, and attached to root only when attachToRoot is true.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /** The element that stands fromEnd places from the end of the list. */
    public static Object elementFromEnd(List list, int fromEnd) {
        // fromEnd 1 gives the last element. A fromEnd of 0, or one larger than the size, is out of
        // range and throws.
        return list.get(list.size() - fromEnd);
    }

    public static String prefixedInt(int value, String prefix) {
        return prefix + value;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static StringBuilder wrappedIntBuilder(int value, String prefix, String suffix) {
        // For example, 5 with "[" and "]" gives a builder holding "[5]" that the caller can keep
        // appending to.
        return new StringBuilder(prefix).append(value).append(suffix);
    }
}

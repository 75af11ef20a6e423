/*
 * Describes one segment in which zoom and focus each move linearly from a start value to an end
 * value over an index range, and answers the value at a given index. Both lookups apply the same
 * ramp to their own pair of values, read the current fields on each call, and round the result to
 * three decimals.
 */
package com.pelrovan.ifootagemoco.bean;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class CaptureZoomFocusSegment {
    private float endFocus;
    private float endZoom;
    /**
     * First index at [0], last at [1], both inclusive. The array is stored and returned as is, so
     * changes made through getIndexRange alter later lookups.
     */
    private int[] indexRange;
    private float startFocus;
    private float startZoom;

    public CaptureZoomFocusSegment(int[] indexRange, float startZoom, float endZoom, float startFocus, float endFocus) {
        Intrinsics.checkNotNullParameter(indexRange, "indexRange");
        this.indexRange = indexRange;
        this.startZoom = startZoom;
        this.endZoom = endZoom;
        this.startFocus = startFocus;
        this.endFocus = endFocus;
    }

    /**
     * Returns startFocus at or before the first index, past the last, or when start equals end.
     * Inside the range first < index <= last, so count is at least 2.
     */
    public final float getCurrentFocusByIndex(int index) {
        float startFocus = this.startFocus;
        int[] indexRange = this.indexRange;
        if (indexRange[0] < index && index <= indexRange[1]) {
            int count = (indexRange[1] - indexRange[0]) + 1;
            float endFocus = this.endFocus;
            if (startFocus < endFocus) {
                // The rising ramp is scaled by the offset from first plus one. Example:
                // range {0, 9}, focus 0 to 10, index 4 gives 5 / 10 * 10 + 0 = 5.0, and index 9
                // gives 10.0.
                return Float.parseFloat(String.format(Locale.ROOT, "%.3f", Arrays.copyOf(new Object[]{Float.valueOf((((float) (index - indexRange[0] + 1)) / ((float) count)) * (endFocus - startFocus) + startFocus)}, 1)));
            } else if (endFocus < startFocus) {
                // The falling ramp scales by the steps left to the last index. Example: range {0,
                // 9}, focus 10 to 0, index 4 gives 10 * 5 / 10 + 0 = 5.0, and index 9 gives 0.0.
                return Float.parseFloat(String.format(Locale.ROOT, "%.3f", Arrays.copyOf(new Object[]{Float.valueOf((startFocus - endFocus) * (((float) (indexRange[1] - index)) / ((float) count)) + endFocus)}, 1)));
            }
        }
        return startFocus;
    }

    /**
     * Same ramp for zoom. Locale.ROOT keeps '.' as the decimal separator, which Float.parseFloat
     * requires; 1.23456 becomes "1.235" and then 1.235f.
     */
    public final float getCurrentZoomByIndex(int index) {
        float startZoom = this.startZoom;
        int[] indexRange = this.indexRange;
        if (indexRange[0] < index && index <= indexRange[1]) {
            int count = (indexRange[1] - indexRange[0]) + 1;
            float endZoom = this.endZoom;
            if (startZoom < endZoom) {
                return Float.parseFloat(String.format(Locale.ROOT, "%.3f", Arrays.copyOf(new Object[]{Float.valueOf((((float) (index - indexRange[0] + 1)) / ((float) count)) * (endZoom - startZoom) + startZoom)}, 1)));
            } else if (endZoom < startZoom) {
                return Float.parseFloat(String.format(Locale.ROOT, "%.3f", Arrays.copyOf(new Object[]{Float.valueOf((startZoom - endZoom) * (((float) (indexRange[1] - index)) / ((float) count)) + endZoom)}, 1)));
            }
        }
        return startZoom;
    }

    public final float getEndFocus() {
        return this.endFocus;
    }

    public final float getEndZoom() {
        return this.endZoom;
    }

    public final int[] getIndexRange() {
        return this.indexRange;
    }

    public final float getStartFocus() {
        return this.startFocus;
    }

    public final float getStartZoom() {
        return this.startZoom;
    }

    public final void setEndFocus(float endFocus) {
        this.endFocus = endFocus;
    }

    public final void setEndZoom(float endZoom) {
        this.endZoom = endZoom;
    }

    public final void setIndexRange(int[] indexRange) {
        Intrinsics.checkNotNullParameter(indexRange, "<set-?>");
        this.indexRange = indexRange;
    }

    public final void setStartFocus(float startFocus) {
        this.startFocus = startFocus;
    }

    public final void setStartZoom(float startZoom) {
        this.startZoom = startZoom;
    }
}

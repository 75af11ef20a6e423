/*
 * Describes one zoom-and-focus move split into totalSegmentCount equal steps, and works out the
 * zoom or focus value for a given step index by linear interpolation between the start and end
 * values. The two getters use the same scheme. A step index at or past the count, or equal start
 * and end values, yields the start value unchanged. Otherwise the result is rounded to three
 * decimals.
 */
package com.pelrovan.ifootagemoco.bean;

import java.util.Locale;

public final class VideoZoomFocusSegment {

    private int totalSegmentCount;

    private float startZoom;

    private float endZoom;

    private float startFocus;

    private float endFocus;

    /**
     * holdTime is only stored and exposed; neither interpolation method reads it.
     */
    private int holdTime;

    public VideoZoomFocusSegment(int totalSegmentCount, float startZoom, float endZoom, float startFocus, float endFocus, int holdTime) {
        this.totalSegmentCount = totalSegmentCount;
        this.startZoom = startZoom;
        this.endZoom = endZoom;
        this.startFocus = startFocus;
        this.endFocus = endFocus;
        this.holdTime = holdTime;
    }

    public final int getTotalSegmentCount() {
        return totalSegmentCount;
    }

    public final void setTotalSegmentCount(int n) {
        totalSegmentCount = n;
    }

    public final float getStartZoom() {
        return startZoom;
    }

    public final void setStartZoom(float n) {
        startZoom = n;
    }

    public final float getEndZoom() {
        return endZoom;
    }

    public final void setEndZoom(float n) {
        endZoom = n;
    }

    public final float getStartFocus() {
        return startFocus;
    }

    public final void setStartFocus(float n) {
        startFocus = n;
    }

    public final float getEndFocus() {
        return endFocus;
    }

    public final void setEndFocus(float n) {
        endFocus = n;
    }

    public final int getHoldTime() {
        return holdTime;
    }

    public final void setHoldTime(int n) {
        holdTime = n;
    }

    // Interpolated zoom for the given segment, rounded to three decimals; the start zoom otherwise.
    public final float getCurrentZoomBySEQ(int index) {
        float result = startZoom;
        if (index < totalSegmentCount) {
            if (startZoom < endZoom) {
                // Rising case: step index i gives the fraction (i+1)/count, so index 0 has already
                // moved one step; with start 1, end 3 and count 4, index 0 gives 1.5 and index 3
                // gives exactly 3.0.
                float f = (float) (index + 1) / (float) totalSegmentCount;
                result = startZoom;
                result = f * (endZoom - startZoom) + result;
                // Locale.ROOT keeps a dot as the decimal separator; under a comma locale the
                // formatted text would make Float.parseFloat throw NumberFormatException.
                return Float.parseFloat(String.format(Locale.ROOT, "%.3f", result));
            } else if (endZoom < startZoom) {
                // The falling case counts back from the end: with start 3, end 1 and count 4,
                // index 0 gives fraction 0.75 and value 2.5, and index 3 gives fraction 0 and
                // exactly 1.0.
                float f = (float) (totalSegmentCount - index - 1) / (float) totalSegmentCount;
                result = endZoom;
                result = f * (startZoom - endZoom) + result;
                return Float.parseFloat(String.format(Locale.ROOT, "%.3f", result));
            }
        }
        return result;
    }

    // Interpolated focus for the given segment, rounded to three decimals; the start focus otherwise.
    public final float getCurrentFocusBySEQ(int index) {
        float result = startFocus;
        if (index < totalSegmentCount) {
            if (startFocus < endFocus) {
                // Uses the same fractions as getCurrentZoomBySEQ, applied to the focus range.
                float f = (float) (index + 1) / (float) totalSegmentCount;
                result = startFocus;
                result = f * (endFocus - startFocus) + result;
                return Float.parseFloat(String.format(Locale.ROOT, "%.3f", result));
            } else if (endFocus < startFocus) {
                float f = (float) (totalSegmentCount - index - 1) / (float) totalSegmentCount;
                result = endFocus;
                result = f * (startFocus - endFocus) + result;
                return Float.parseFloat(String.format(Locale.ROOT, "%.3f", result));
            }
        }
        return result;
    }
}

/*
 * Sorts BezierPoint key points by anchorX in ascending order with Float.compare, which places NaN
 * after every number and orders -0.0 before 0.0.
 */
package app.timeline;

import java.util.Comparator;

import bezier.BezierPoint;

/**
 * Orders key points along the time axis (anchorX), as the timeline keeps them. kind only tells the
 * two sorting call sites apart.
 */
public final class KeyPointComparator implements Comparator<BezierPoint> {
    public final int kind;

    public KeyPointComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(BezierPoint first, BezierPoint second) {
        return Float.compare(first.anchorX, second.anchorX);
    }
}

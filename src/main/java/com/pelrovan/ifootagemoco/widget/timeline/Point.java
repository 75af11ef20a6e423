/*
 * Holds the same geometry twice: the c/l/r fields that are stored, and the inherited anchor/handle
 * fields the view works with. of fills both sets from a BezierPoint. applyStored goes the other
 * way and rebuilds anchor, handles and handle offsets from c/l/r once those fields are filled.
 */
package com.pelrovan.ifootagemoco.widget.timeline;

import bezier.BezierPoint;

/**
 * One key point of a timeline curve in the form the older timeline screens keep and store (as JSON
 * in TimelineData): the centre (c), the left handle (l, the incoming handle) and the right handle
 * (r, the outgoing handle), in view pixels. It is a BezierPoint, so TimelineView can draw it and
 * TimelineView.getRealFromBezier can read it: centre is anchor, left is handle1, right is handle2.
 */
public class Point extends BezierPoint {
    /**
     * Only of and applyStored keep these in step with the inherited fields, so changing one set
     * alone leaves the other stale.
     */
    public float cx;
    public float cy;
    public float lx;
    public float ly;
    public float rx;
    public float ry;

    public Point() {
    }

    /** A copy of the given point, with both forms (c/l/r and anchor/handles) filled. */
    public static Point of(BezierPoint p) {
        Point point = new Point();
        point.anchorX = p.anchorX;
        point.anchorY = p.anchorY;
        point.handle1X = p.handle1X;
        point.handle1Y = p.handle1Y;
        point.handle1OffsetX = p.handle1OffsetX;
        point.handle1OffsetY = p.handle1OffsetY;
        point.handle2X = p.handle2X;
        point.handle2Y = p.handle2Y;
        point.handle2OffsetX = p.handle2OffsetX;
        point.handle2OffsetY = p.handle2OffsetY;
        // index and selected are copied too, so the copy keeps its place and its selection.
        point.index = p.index;
        point.selected = p.selected;
        point.cx = p.anchorX;
        point.cy = p.anchorY;
        point.lx = p.handle1X;
        point.ly = p.handle1Y;
        point.rx = p.handle2X;
        point.ry = p.handle2Y;
        return point;
    }

    /**
     * Sets the anchor and handles from the stored centre and handles, with the handle offsets the
     * view's drag code keeps (anchor to handle distance).
     */
    public Point applyStored() {
        anchorX = cx;
        anchorY = cy;
        handle1X = lx;
        handle1Y = ly;
        handle2X = rx;
        handle2Y = ry;
        // The offset signs differ: handle1 is anchor minus handle on both axes, while handle2 is
        // handle minus anchor in X but anchor minus handle in Y. For example, c=(100,50),
        // l=(80,60) and r=(120,40) give handle1 offsets (20,-10) and handle2 offsets (20,10).
        handle1OffsetX = cx - lx;
        handle1OffsetY = cy - ly;
        handle2OffsetX = rx - cx;
        handle2OffsetY = cy - ry;
        return this;
    }
}

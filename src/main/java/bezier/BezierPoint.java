/*
 * Holds one key point as plain public fields: the anchor, both handle positions with their offsets
 * from the anchor, its index in the curve and a selection flag. clone gives an independent copy
 * because every field is a primitive.
 */
package bezier;

/**
 * One key point of a Bezier curve: the anchor, its incoming handle (handle1) and its outgoing
 * handle (handle2). The offsets keep each handle's length and angle from the anchor.
 */
public class BezierPoint implements Cloneable {
    public float anchorX;
    public float anchorY;
    public float handle1X;
    public float handle1Y;
    public float handle1OffsetX;
    public float handle1OffsetY;
    public float handle2X;
    public float handle2Y;
    public float handle2OffsetX;
    public float handle2OffsetY;
    public int index;
    public boolean selected;

    @Override
    public BezierPoint clone() {
        try {
            // This is a field-by-field copy. The catch only turns the checked exception into an
            // AssertionError, since the class implements Cloneable and super.clone does not throw
            // for it.
            return (BezierPoint) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}

/*
 * Holds mutable drawing parameters for a rounded shape with shadow and stroke, with defaults
 * derived from an 8 dp corner radius.
 */
package app.ui.style;

import app.media.internal.DensityUtils;

import android.graphics.Color;

public final class ShapeStyle {
    public float cornerRadius = DensityUtils.dpToPx(8f);
    /**
     * shadowRadius and strokeRadius copy cornerRadius at construction, so later changes to
     * cornerRadius do not carry over to them.
     */
    public float shadowRadius = cornerRadius;
    public float strokeRadius = cornerRadius;
    public int shadowColor = Color.parseColor("#8C18171C");
    public int strokeColor = Color.parseColor("#8C6C6D72");
    public int shadowBlur;
    public int style;
    public int strokeWidth;
    public int mode;
    public float explicitRadius;
    public float shadowRadius2;
    public int borderWidth;

    /**
     * Example: with explicitRadius 0 and cornerRadius 24 px this returns 12, and with
     * explicitRadius 10 it returns 10.
     */
    public float getCornerRadius() {
        // Falls back to half the corner radius when no explicit radius is set.
        return explicitRadius > 0 ? explicitRadius : cornerRadius / 2;
    }
}

/*
 * Holds the colors and paints for a shadow that fades out. The constructor first sets a default
 * color, which derives three alpha levels of it, then makes the paint transparent and builds a
 * filled corner paint whose flags and style the edge paint copies. The static edge and corner
 * arrays pair colors with position arrays of matching length, three and four.
 */
package ui.shadow;

import android.graphics.Paint;
import android.graphics.Path;

import colors.ColorMath;

public final class ShadowPainter {

    public static final int[] EDGE_COLORS = new int[3];

    public static final float[] EDGE_POSITIONS = {0.0f, 0.5f, 1.0f};

    public static final int[] CORNER_COLORS = new int[4];

    public static final float[] CORNER_POSITIONS = {0.0f, 0.0f, 0.5f, 1.0f};

    public int shadowStartColor;

    public int shadowMidColor;

    public int shadowEndColor;

    public final Path scratchPath = new Path();

    public final Paint transparentPaint = new Paint();

    public final Paint shadowPaint = new Paint();

    public final Paint cornerShadowPaint;

    public final Paint edgeShadowPaint;

    public ShadowPainter() {
        setShadowColor(-16777216);
        transparentPaint.setColor(0);
        cornerShadowPaint = new Paint(4);
        cornerShadowPaint.setStyle(Paint.Style.FILL);
        edgeShadowPaint = new Paint(cornerShadowPaint);
    }

    /**
     * Alphas 68, 20 and 0 give a start color, a middle color and a fully transparent end, and the
     * plain shadow paint takes the start color.
     */
    public final void setShadowColor(int color) {
        shadowStartColor = ColorMath.withAlpha(color, 68);
        shadowMidColor = ColorMath.withAlpha(color, 20);
        shadowEndColor = ColorMath.withAlpha(color, 0);
        shadowPaint.setColor(shadowStartColor);
    }
}

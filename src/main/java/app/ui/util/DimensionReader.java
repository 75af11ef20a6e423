/*
 * Static helpers for custom views: reading a styled dimension with a resource fallback, and
 * placing a line of text vertically.
 */
package app.ui.util;

import android.content.Context;
import android.content.res.TypedArray;

public abstract class DimensionReader {
    /**
     * The dimension at index of the styled attributes, or the dimension resource defaultResId when
     * the attribute is not set.
     */
    public static float readDimension(int defaultResId, int index, Context context, TypedArray typedArray) {
        // The fallback resource is resolved first, even when the attribute is set, so defaultResId
        // must always name an existing dimension.
        return typedArray.getDimension(index, context.getResources().getDimension(defaultResId));
    }

    /**
     * Baseline that centres a line of text on y: (descent - ascent) / 2 - descent below y, called
     * as (descent, ascent, 2, y, descent).
     */
    public static float computeBaseline(float descent, float ascent, float divisor, float y, float offset) {
        // Example: descent 10, ascent -30, divisor 2, y 100 and offset 10 give 40 / 2 + 100 - 10 =
        // 110.
        return (descent - ascent) / divisor + y - offset;
    }
}

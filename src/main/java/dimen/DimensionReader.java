/*
 * Reads a dimension from styled attributes, with a dimension resource as the fallback. Java
 * evaluates the fallback before getDimension runs, so it is resolved on every call, even when the
 * attribute is set.
 */
package dimen;

import android.content.Context;
import android.content.res.TypedArray;

public abstract class DimensionReader {
    /**
     * The dimension at index of the styled attributes, or the dimension resource defaultResId when
     * the attribute is not set.
     */
    public static float readDimension(int defaultResId, int index, Context context, TypedArray typedArray) {
        return typedArray.getDimension(index, context.getResources().getDimension(defaultResId));
    }
}

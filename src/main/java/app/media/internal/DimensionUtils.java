/*
 * Static conversions that go through TypedValue.applyDimension with the display metrics of the
 * context's resources.
 */
package app.media.internal;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp and sp to pixels at the context's display density, unrounded: 20 dp at density 2.75 gives
 * 55.0.
 */
public abstract class DimensionUtils {
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * sp also applies the user's font scale, so at density 2.75 and font scale 1.3, 10 sp gives
     * 35.75.
     */
    public static float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}

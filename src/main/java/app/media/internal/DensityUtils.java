/*
 * Converts dp to whole pixels with the system display density, adding 0.5 before the int cast to
 * round: 10 dp at density 2.75 gives 27.5 + 0.5, so 28. A null system Resources raises
 * IllegalStateException.
 */
package app.media.internal;

import android.content.res.Resources;
import app.internal.Intrinsics;

public abstract class DensityUtils {
    public static final int dpToPx(float dp) {
        Resources resources = Resources.getSystem();
        if (resources == null) {
            String message = "Resources.getSystem()".concat(" must not be null");
            IllegalStateException exception = new IllegalStateException(message);
            String className = Intrinsics.class.getName();
            Intrinsics.trimStackTrace(exception, className);
            throw exception;
        } else {
            return (int)(dp * (float)resources.getDisplayMetrics().density + 0.5F);
        }
    }
}

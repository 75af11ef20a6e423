/*
 * Static shortcut to the display metrics of a context's resources; nothing is cached, so each call
 * asks the resources again.
 */
package app.media.internal;

import android.content.Context;
import android.util.DisplayMetrics;

public abstract class DisplayUtil {
    /**
     * The display size and density that the context's resources use.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}

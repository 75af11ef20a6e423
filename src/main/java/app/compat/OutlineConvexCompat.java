/*
 * Static helper that sets an Outline's shape from a convex Path through setConvexPath.
 */
package app.compat;

import android.graphics.Outline;
import android.graphics.Path;

public abstract class OutlineConvexCompat {
    public static void applyConvexPath(Outline outline, Path path) {
        outline.setConvexPath(path);
    }
}

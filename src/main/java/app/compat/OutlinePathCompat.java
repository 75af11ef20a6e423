/*
 * Static helper that sets an Outline's shape from any Path through setPath.
 */
package app.compat;

import android.graphics.Outline;
import android.graphics.Path;

public abstract class OutlinePathCompat {
    public static void applyPath(Outline outline, Path path) {
        outline.setPath(path);
    }
}

/*
 * Gives EdgeEffect distance and pull calls one entry point across API levels. From SDK 31, both
 * delegate to EdgeEffectApi31. Below it, distance is always 0, and a pull goes to
 * EdgeEffectLegacy.onPull and returns deltaDistance unchanged.
 */
package app.media.internal;

import android.os.Build;
import android.widget.EdgeEffect;
import app.widget.EdgeEffectApi31;
import app.widget.EdgeEffectLegacy;

public abstract class EdgeEffectUtils {
    public static float getDistance(EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.getDistance(edgeEffect);
        } else {
            return 0.0F;
        }
    }

    public static float onPull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.onPullDistance(edgeEffect, deltaDistance, displacement);
        } else {
            EdgeEffectLegacy.onPull(edgeEffect, deltaDistance, displacement);
            return deltaDistance;
        }
    }
}

/*
 * Receives a target rectangle and a request to reset.
 */
package app.tracking;

import android.graphics.Rect;

public interface TrackingViewCallback {
    public void onTargetRect(Rect rect);
    public void reset();
}

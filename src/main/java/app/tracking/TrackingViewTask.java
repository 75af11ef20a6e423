/*
 * Acts on a TrackingView according to mode. Mode 0 clears the view's state and restyles the
 * selection paint as an anti-aliased stroke. When both selection corners exist, it also starts a
 * Timer that runs a DelayedUiTask every tapTolerance. Any other mode only invalidates the view.
 */
package app.tracking;

import app.media.ui.DelayedUiTask;

import android.graphics.Paint;
import android.graphics.PointF;

import com.pelrovan.ifootagemoco.utils.cv.TrackingView;

import java.util.Timer;

public final class TrackingViewTask implements Runnable {
    public final int mode;
    public final TrackingView view;

    public TrackingViewTask(TrackingView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                view.initialized = false;
                view.dirty = false;
                // Any running timer is cancelled before a new one may be created below.
                view.cancelTimer();
                var paint = view.selectionFillPaint;
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(view.getContext().getResources().getDimension(2131166359));
                // 0xFF00FF00
                paint.setColor(-16711936);
                view.frameIndex = 0;
                view.sizeFlags = 0;
                PointF cornerTopLeft = view.cornerTopLeft;
                if (cornerTopLeft != null) {
                    PointF cornerBottomRight = view.cornerBottomRight;
                    if (cornerBottomRight != null) {
                        float cornerTopLeftX = cornerTopLeft.x;
                        float cornerBottomRightX = cornerBottomRight.x;
                        // frameLimit is the number of ticks that fit in longPressDelay, and
                        // frameStep is the horizontal corner span split across them. For example,
                        // 1000 and 50 give 20 ticks, and a 400-wide span then gives 20 per tick.
                        view.frameLimit = (int) (view.longPressDelay / view.tapTolerance);
                        view.frameStep = (int) ((cornerBottomRightX - cornerTopLeftX) / view.frameLimit);
                        view.timer = new Timer();
                        view.timer.schedule(new DelayedUiTask(9, view), 0, view.tapTolerance);
                    }
                }
                return;
            }
            default: {
                view.invalidate();
            }
        }
    }
}

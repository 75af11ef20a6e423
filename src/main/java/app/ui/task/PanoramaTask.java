/*
 * Runnable for a panorama view. Mode 0 passes the view to PanoramaView.applyCurrentData. Any other
 * mode sends the angle, total angle, direction and touch target to the data listener and then
 * updates lastUpdateTime.
 */
package app.ui.task;

import com.pelrovan.ifootagemoco.widget.PanoramaView;

import app.nano2.ui.PanoramaTouchHandler;

public final class PanoramaTask implements Runnable {
    public final int mode;
    public final PanoramaView view;

    public PanoramaTask(PanoramaView panoramaView, int mode) {
        this.mode = mode;
        this.view = panoramaView;
    }

    @Override
    public final void run() {
        switch (mode) {
            default:
                PanoramaView panoramaView = this.view;
                OnDataChangedListener onDataChangedListener = panoramaView.dataListener;
                // The listener must be a PanoramaTouchHandler, since the cast throws
                // ClassCastException for any other implementation.
                if (onDataChangedListener != null) {
                    ((PanoramaTouchHandler) onDataChangedListener).onTouch(panoramaView.angle, panoramaView.totalAngle, panoramaView.clockwise, true, panoramaView.touchTarget);
                }
                // The timestamp is updated even when no listener is set.
                panoramaView.lastUpdateTime = System.currentTimeMillis();
                return;

            case 0:
                PanoramaView.applyCurrentData(this.view);
                return;
        }
    }
}

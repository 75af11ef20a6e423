/*
 * Runnable whose mode decides what the untyped target is cast to and what is done with it. It can
 * collapse a zoom view, report a handle view's deltas, or set mode 1 on one of two wheel view
 * types. The caller must pair each mode with the matching target type, or the cast throws
 * ClassCastException.
 */
package app.ui.task;

import com.pelrovan.ifootagemoco.widget.HandleView;
import com.pelrovan.ifootagemoco.widget.ParamsWheelView;
import com.pelrovan.ifootagemoco.widget.ParamsWheelView_MultiPoint;
import com.pelrovan.ifootagemoco.widget.ZoomView;

import app.media.ui.DelayedUiTask;

public final class ViewActionTask implements Runnable {
    public final int mode;
    public final Object target;

    public ViewActionTask(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (mode) {
            default:
                // Every mode other than 0, 1 and 2 treats the target as a ZoomView. The catch only
                // swallows failures from the update and redraw; a target of the wrong type still
                // throws from this cast.
                ZoomView zoomView = (ZoomView) obj;
                try {
                    zoomView.expanded = false;
                    zoomView.invalidate();
                } catch (Exception e) {
                }
                return;

            case 0:
                // In mode 0 the target is a DelayedUiTask, and the handle view is read through its
                // target field.
                HandleView handleView = (HandleView) ((DelayedUiTask) obj).target;
                if (handleView.moveListener != null) {
                    // The emit time is stamped only when a listener is present, just before the
                    // deltas are sent.
                    handleView.lastEmitTime = System.currentTimeMillis();
                    handleView.moveListener.onValueChanged(handleView.deltaX, handleView.deltaY);
                    return;
                }
                return;

            case 1:
                ((ParamsWheelView) obj).wheel.setMode(1);
                return;

            case 2:
                ((ParamsWheelView_MultiPoint) obj).wheel.setMode(1);
                return;
        }
    }
}

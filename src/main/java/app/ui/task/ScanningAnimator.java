/*
 * Runnable that updates a BluetoothScanningView, with the action picked by index. Index 0 advances
 * the ripple segment, wraps it to 0 once the ripple has grown past the fade limit, and redraws.
 * Any other index only requests a redraw.
 */
package app.ui.task;

import com.pelrovan.ifootagemoco.widget.BluetoothScanningView;

public final class ScanningAnimator implements Runnable {
    public final int index;
    public final BluetoothScanningView scanningView;

    public ScanningAnimator(BluetoothScanningView view, int index) {
        this.index = index;
        this.scanningView = view;
    }

    @Override
    public final void run() {
        BluetoothScanningView view = this.scanningView;
        switch (index) {
            case 0:
                view.segment++;
                // Scale is 1 plus segment divided by segmentCount; for example, segment 5 of 10
                // gives 1.5, so the ripple spans 1.5 times maxRadius.
                float startRadius = (view.segment * 1.0f / view.segmentCount) + 1.0f;
                float maxRadius = view.maxRadius;
                // restart the ripple once it has grown past the fade distance
                if ((startRadius * maxRadius) - view.rippleGap > (view.fadeDistance * 0.8f) + maxRadius) {
                    view.segment = 0;
                }
                view.invalidate();
                return;
            default:
                int classInit = BluetoothScanningView.DEFAULT_PHASE;
                view.invalidate();
                return;
        }
    }
}

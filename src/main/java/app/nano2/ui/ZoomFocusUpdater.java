/*
 * Applies one zoom and focus pair to the camera preview from the UI thread.
 */
package app.nano2.ui;

import com.pelrovan.ifootagemoco.ui2.activity.Nano2CameraActivity;
import com.pelrovan.ifootagemoco.utils.cv.IfootageCamera2View;
import com.pelrovan.ifootagemoco.widget.ZoomView;

/**
 * Runs on the UI thread: moves the preview to the zoom and focus of the current video segment step.
 */
public final class ZoomFocusUpdater implements Runnable {
    public final Nano2CameraActivity activity;
    public final float zoom;
    public final float focus;

    public ZoomFocusUpdater(Nano2CameraActivity activity, float zoom, float focus) {
        this.activity = activity;
        this.zoom = zoom;
        this.focus = focus;
    }

    @Override
    public final void run() {
        // Stored on the screen first, even when the camera then rejects the zoom.
        activity.zoomValue = zoom;
        activity.focusValue = focus;
        IfootageCamera2View cameraView = activity.getBinding().cameraView;
        // Focus, preview refresh and the zoom slider change only when setZoom reports success, so
        // a rejected zoom leaves the preview as it was.
        if (cameraView.setZoom(zoom)) {
            cameraView.setFocusDistance(focus);
            cameraView.updatePreview();
            ((ZoomView) activity.getBinding().zoomView).setValue(zoom);
        }
    }
}

/*
 * Passes exposure and focus changes from the camera settings UI to the camera view. Each change is
 * handed to the view first. Only when the view accepts it is the preview rebuilt, and for exposure
 * the activity's ISO, exposure time and on-screen texts are also updated. A rejected change leaves
 * both the preview and the activity's fields as they were.
 */
package app.nano2.ui;

import app.databinding.Nano2CameraBinding;
import app.ui.task.CameraSettingsHost;

import com.pelrovan.ifootagemoco.ui2.activity.Nano2CameraActivity;
import com.pelrovan.ifootagemoco.utils.cv.IfootageCamera2View;

public final class CameraEventForwarder implements app.ui.task.CameraSettingsHost {
    public final Nano2CameraActivity activity;

    public CameraEventForwarder(Nano2CameraActivity nano2CameraActivity) {
        this.activity = nano2CameraActivity;
    }

    @Override
    public void onCaptureState(boolean z, int i, long j) {
        AbstractCameraActivity abstractCameraActivity = this.activity;
        // setExposure reports whether the view applied the values. The activity's iso and
        // exposureTimeNs therefore mirror only accepted settings.
        if (((IfootageCamera2View) abstractCameraActivity.getBinding().cameraView).setExposure(z, i, j)) {
            ((IfootageCamera2View) abstractCameraActivity.getBinding().cameraView).updatePreview();
            abstractCameraActivity.iso = i;
            abstractCameraActivity.exposureTimeNs = j;
            abstractCameraActivity.updateTexts();
        }
    }

    @Override
    public void onZoomChanged(float f, boolean z) {
        AbstractCameraActivity abstractCameraActivity = this.activity;
        Nano2CameraBinding binding = abstractCameraActivity.getBinding();
        // When the flag is false, -1 is passed instead of the distance. This is the same value
        // ResolutionUpdateRunnable stores as the initial focusValue.
        float distance = !z ? -1.0f : f;
        if (((IfootageCamera2View) binding.cameraView).setFocusDistance(distance)) {
            ((IfootageCamera2View) abstractCameraActivity.getBinding().cameraView).updatePreview();
        }
    }
}

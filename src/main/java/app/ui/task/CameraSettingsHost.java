package app.ui.task;

/** Receives the exposure and focus settings picked in the camera settings and exposure dialogs. */
public interface CameraSettingsHost {
    void onCaptureState(boolean autoExposure, int iso, long exposureTime);

    void onZoomChanged(float focusDistance, boolean manualFocus);
}

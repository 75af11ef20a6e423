package app.tracking;

import android.util.Range;
import android.util.Size;

public interface TrackerControl extends FrameProcessor {

    /**
     * Passes the camera's sizes, frame rates and zoom/focus ranges to the tracker before any frames
     * are processed.
     */
    void configure(int cameraIndex, String cameraId, Size outputSize, Size[] supportedSize, int[] supportedFps, Range<Float> zoomRange, Range<Float> focusRange);

    /** A recorded video file was closed. */
    void reset(String filePath);

    /** A still was written to filePath. */
    void onFileSaved(String filePath);

    /** The still for filePath could not be written. */
    void setSource(String filePath);

    /** The recorder could not start. */
    void setParameter(String filePath, String errorMsg);

    /** The frame rate asked for could not be kept and fell back to 30. */
    void reset();

    void onExposureChanged(int iso, long exposureTime);
}

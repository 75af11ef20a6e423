package app.tracking;

import android.util.Range;
import android.util.Size;

public interface TrackerControl extends FrameProcessor {

    /**
     * Passes the camera's sizes, formats and mode ranges to the tracker before any frames are
     * processed.
     */
    void configure(int cameraId, String sessionName, Size previewSize, Size[] captureSizes, int[] formats, Range<Integer> stabilizationModes, Range<Integer> autoFocusModes);

    void setLabel(String label);

    void setParameter(String name, String value);

    void reset();

    void setSource(String source);

    void setTrackName(String name);

    void setTrackTimestamp(int index, long timestamp);
}

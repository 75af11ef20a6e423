/*
 * The constructor reads focus facts from CameraCharacteristics. The ISO and exposure ranges and
 * limits are plain fields that stay null or zero until a caller fills them.
 */
package app.camera;

import android.hardware.camera2.CameraCharacteristics;
import android.util.Range;

/**
 * What NanoCameraActivity reads from the open camera: its characteristics and the ISO, exposure
 * and focus limits taken from them.
 */
public final class CameraParams {
    public final CameraCharacteristics characteristics;
    public Range<Integer> isoRange;
    public int isoMax;
    public int isoMin;
    public Range<Long> exposureRange;
    public long exposureMax;
    public long exposureMin;
    /** LENS_INFO_MINIMUM_FOCUS_DISTANCE; null when the camera does not report it. */
    public Float minFocusLens;
    /** True when the camera has an auto-focus mode besides OFF. */
    public boolean autoFocus;
    /** True for a fixed-focus lens (minimum focus distance 0 or none). */
    public boolean fixedFocus;

    public CameraParams(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
        this.minFocusLens = characteristics.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);
        this.fixedFocus = minFocusLens == null || minFocusLens == 0f;
        int[] afModes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        // Only the number of modes counts: a list such as OFF and AUTO gives true, OFF alone gives
        // false, and a missing list gives false.
        this.autoFocus = afModes != null && afModes.length > 1;
    }
}

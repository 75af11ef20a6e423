/*
 * Constant tables and default settings behind a private constructor; both arrays run from smallest
 * to largest value.
 */
package app.camera.params;

import com.pelrovan.ifootagemoco.bean.nano.enmus.DelayParam;
import com.pelrovan.ifootagemoco.bean.nano.enmus.RunMode;
import com.pelrovan.ifootagemoco.bean.nano.settings.LampMode;
import com.pelrovan.ifootagemoco.bean.nano.settings.ResolutionMode;
import com.pelrovan.ifootagemoco.bean.nano.settings.ScaleMode;

/**
 * Value tables offered by the Nano camera's ISO and shutter pickers. Exposure values are shutter
 * denominators: 250 means 1/250 s.
 */
public final class CameraValueTable {
    /**
     * ISO runs from 50 to 6400 with three steps per doubling, such as 100, 125, 160, 200.
     */
    public static final int[] isoValues = {50, 64, 80, 100, 125, 160, 200, 250, 320, 400, 500, 640, 800, 1000, 1250, 1600, 2000, 2500, 3200, 4000, 5000, 6400};
    /**
     * 2 is the slowest shutter at 1/2 s and 8000 the fastest at 1/8000 s.
     */
    public static final int[] exposureValues = {2, 4, 8, 15, 30, 50, 60, 100, 125, 200, 250, 500, 1000, 2000, 4000, 8000};
    // Settings used while nothing is stored yet (the same defaults the older camera settings read).
    public static final DelayParam DEFAULT_DELAY = DelayParam.OFF;
    public static final LampMode DEFAULT_FLASH = LampMode.ON;
    public static final ResolutionMode DEFAULT_RESOLUTION = ResolutionMode.R4K_30;
    public static final RunMode DEFAULT_RUN_MODE = RunMode.Video;
    public static final ScaleMode DEFAULT_SCALE = ScaleMode.SCALE_16_9;

    private CameraValueTable() {
    }
}

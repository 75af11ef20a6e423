/*
 * Holds fixed fallback values for the camera's delay, flash, resolution and frame shape. Each is
 * an enum constant that callers read directly.
 */
package i4;

import com.pelrovan.ifootagemoco.bean.nano.enmus.DelayParam;
import com.pelrovan.ifootagemoco.bean.nano.settings.LampMode;
import com.pelrovan.ifootagemoco.bean.nano.settings.ResolutionMode;
import com.pelrovan.ifootagemoco.bean.nano.settings.ScaleMode;

/**
 * Defaults of the Nano camera settings kept by ControlSaveParams, used until a value is saved.
 */
public final class CameraValueTable {
    public static final DelayParam CAMERA_DELAY = DelayParam.OFF;
    public static final LampMode FLASH_MODE = LampMode.OFF;
    public static final ResolutionMode RESOLUTION_MODEL = ResolutionMode.R1080_30;
    public static final ScaleMode SCALE = ScaleMode.SCALE_16_9;

    /**
     * The private constructor keeps this table from being instantiated.
     */
    private CameraValueTable() {
    }
}

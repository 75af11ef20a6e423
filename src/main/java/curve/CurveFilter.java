/*
 * The caller keeps one instance per upload and calls sendCurve with each device reply, so step
 * carries progress from one call to the next. Each call sends at most one segment, through the
 * throttled command path of the slider or X2 manager chosen by axis.
 */
package curve;

import com.pelrovan.ifootagemoco.utils.SharkMiniUtils;

import java.util.List;

import app.media.internal.AppContainer;
import app.nano.ble.BleManager;

/**
 * Uploads one axis curve to a Mini device in segments: first the value segments (step 1), then
 * the time segments (step 2). The device answers with a bit mask of the segments it holds, and
 * each call sends the first segment still missing.
 */
public final class CurveFilter {
    /** 1 for the slider, any other value for the X2 head. */
    public int axis;
    /** Value segments, four floats each. */
    public List points;
    /** Time segments, four floats each. */
    public List keyPoints;
    /** Sub-command of each value segment. */
    public byte[] lowCommands;
    /** Sub-command of each time segment. */
    public byte[] highCommands;
    public int step = 1;

    /**
     * valueMask and timeMask hold one bit per segment the device has received. Returns true once
     * both curves are complete; nothing is sent then.
     */
    public boolean sendCurve(byte valueMask, byte timeMask) {
        List segments = step == 1 ? points : keyPoints;
        // Only the current step's mask is read. The & 0xFF turns the signed byte into 0..255, so a
        // mask with its top bit set is not negative. Being one byte, the mask can mark only
        // segments 0 to 7 as held.
        int mask = (step == 1 ? valueMask : timeMask) & 0xFF;
        int missing = -1;
        // A null list counts as empty, so that step reads as complete at once.
        int size = segments == null ? 0 : segments.size();
        for (int i = 0; i < size; i++) {
            // With three value segments and valueMask 0b011, bits 0 and 1 are set. So i = 2 is the
            // first missing segment, and segment 2 is sent with lowCommands[2].
            if ((mask & (1 << i)) == 0) {
                missing = i;
                break;
            }
        }
        if (missing < 0) {
            // The value curve is done: go on with the time curve on the next reply.
            if (step == 2) {
                return true;
            }
            step = 2;
            return false;
        }
        // A segment must hold at least four floats; those four and the step's sub-command go into
        // one frame.
        float[] data = (float[]) segments.get(missing);
        byte command = step == 1 ? lowCommands[missing] : highCommands[missing];
        BleManager device;
        byte[] frame;
        if (axis == 1) {
            device = AppContainer.getInstance().getSliderBleManager();
            frame = SharkMiniUtils.sendS1Bezier(command, data[0], data[1], data[2], data[3]);
        } else {
            device = AppContainer.getInstance().getX2BleManager();
            frame = SharkMiniUtils.sendX2Bezier(command, data[0], data[1], data[2], data[3]);
        }
        device.sendThrottledCommand(frame);
        return false;
    }
}

/*
 * Countdown listener that sends the same stop command on every tick; finished makes no difference,
 * so the last tick sends it too.
 */
package app.mini.callbacks;

import com.pelrovan.ifootagemoco.ui.activity.mini.StitchingGridActivity;
import com.pelrovan.ifootagemoco.utils.CountdownListener;

/**
 * Kind 11: after the grid screen's joystick is let go, resends the centre speeds (3000 on pan and
 * tilt) on every tick, so the stop reaches the X2 even when one write is lost.
 */
public final class GridRunnable implements CountdownListener {
    public final int kind;
    public final StitchingGridActivity activity;

    public GridRunnable(int kind, StitchingGridActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onCountdown(boolean finished) {
        StitchingGridActivity act = this.activity;
        // The field-of-view values go out in hundredths with the fraction cut off, so a panFov of
        // 12.345 gives 1234; interval is read again from the screen on each tick.
        act.getX2BleManager().sendCommand08X2(1, (int) (act.panFov * 100), (int) (act.tiltFov * 100), 3000, 3000, act.interval);
    }
}

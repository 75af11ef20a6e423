/*
 * Holds off a single timed position command until a countdown fires, carrying the time point,
 * position and data fixed at construction. Modes 0 and 2 go to the slider device; mode 1 and any
 * other value go to X2. The first argument is 2 for modes 0 and 1, and 3 for mode 2 and the rest.
 */
package app.motion;

import com.pelrovan.ifootagemoco.utils.CountdownListener;

public final class PositionCommand implements CountdownListener {
    public final int mode;
    public final MotionPlaybackController controller;
    public final long timePoint;
    public final int pos;
    public final int data;

    public PositionCommand(MotionPlaybackController controller, long timePoint, int pos, int data, int mode) {
        this.mode = mode;
        this.controller = controller;
        this.timePoint = timePoint;
        this.pos = pos;
        this.data = data;
    }

    @Override // com.pelrovan.ifootagemoco.utils.CountdownListener
    public final void onCountdown(boolean z) {
        MotionPlaybackController motionPlaybackController = this.controller;
        // The values sent are the ones captured in the constructor, not re-read from the
        // controller, so later controller changes do not reach a pending command.
        switch (this.mode) {
            case 0:
                motionPlaybackController.getSliderDevice().sendCommand05Mode1(2, this.timePoint, this.pos, this.data);
                return;
            case 1:
                motionPlaybackController.getX2Device().sendCommand05Mode2(2, this.timePoint, this.pos, this.data);
                return;
            case 2:
                motionPlaybackController.getSliderDevice().sendCommand05Mode1(3, this.timePoint, this.pos, this.data);
                return;
            default:
                motionPlaybackController.getX2Device().sendCommand05Mode2(3, this.timePoint, this.pos, this.data);
                return;
        }
    }
}

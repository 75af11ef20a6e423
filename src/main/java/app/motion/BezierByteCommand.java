/*
 * Turns a countdown tick into a curve check on the shared playback controller. The stored mode
 * picks which axis flag is overwritten: sliderDone, panDone or tiltDone. The two stored bytes and
 * an axis number from 1 to 3 go to isCurveDone.
 */
package app.motion;

import com.pelrovan.ifootagemoco.utils.CountdownListener;

public final class BezierByteCommand implements CountdownListener {
    public final int mode;
    public final byte byte1;
    public final byte byte2;
    public final MotionPlaybackController controller;

    public BezierByteCommand(MotionPlaybackController controller, byte byte1, byte byte2, int mode) {
        this.mode = mode;
        this.controller = controller;
        this.byte1 = byte1;
        this.byte2 = byte2;
    }

    @Override // com.pelrovan.ifootagemoco.utils.CountdownListener
    public final void onCountdown(boolean z) {
        MotionPlaybackController motionPlaybackController = this.controller;
        // Mode 0 maps to axis 1 and mode 1 to axis 2. Any other value, not just 2, falls through
        // to tilt with axis 3. The countdown flag is not read.
        switch (this.mode) {
            case 0:
                motionPlaybackController.sliderDone = motionPlaybackController.isCurveDone(this.byte1, this.byte2, 1);
                return;
            case 1:
                motionPlaybackController.panDone = motionPlaybackController.isCurveDone(this.byte1, this.byte2, 2);
                return;
            default:
                motionPlaybackController.tiltDone = motionPlaybackController.isCurveDone(this.byte1, this.byte2, 3);
                return;
        }
    }
}

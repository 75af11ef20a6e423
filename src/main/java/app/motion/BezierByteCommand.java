package app.motion;

import com.pelrovan.ifootagemoco.utils.CountdownListener;

/**
 * Stores an axis's done flag from isCurveDone for the two given bytes; the last argument to
 * isCurveDone is 1, 2 or 3 for slider, pan or tilt.
 */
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
        // Any mode other than 0 or 1 updates the tilt flag.
        switch (this.mode) {
            case 0:
                byte b = this.byte1;
                byte b2 = this.byte2;
                motionPlaybackController.sliderDone = motionPlaybackController.isCurveDone(b, b2, 1);
                return;
            case 1:
                byte b3 = this.byte1;
                byte b4 = this.byte2;
                motionPlaybackController.panDone = motionPlaybackController.isCurveDone(b3, b4, 2);
                return;
            default:
                byte b5 = this.byte1;
                byte b6 = this.byte2;
                motionPlaybackController.tiltDone = motionPlaybackController.isCurveDone(b5, b6, 3);
                return;
        }
    }
}

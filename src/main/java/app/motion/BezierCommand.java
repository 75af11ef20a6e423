/*
 * Puts several controller actions behind one object whose int mode picks the branch, so it can be
 * handed over either as a plain callback or as a countdown listener. invoke() sends start-style
 * 0x02 or 0x05 commands to the slider or X2 device, using controller values read at call time.
 * onCountdown() calls sendCurve on one axis's curve object and stores the result in that axis's
 * done flag. The two methods branch on different mode values, so the same number means different
 * things in each.
 */
package app.motion;

import android.util.Log;

import com.pelrovan.ifootagemoco.utils.Callback2;
import com.pelrovan.ifootagemoco.utils.CountdownListener;

public final class BezierCommand implements CountdownListener, Callback2 {
    public final int mode;
    public final MotionPlaybackController controller;

    public BezierCommand(MotionPlaybackController controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override // com.pelrovan.ifootagemoco.utils.Callback2
    public void invoke() {
        MotionPlaybackController motionPlaybackController = this.controller;
        switch (this.mode) {
            case 1:
                // Passes the current wall-clock time, so the time field reflects when the callback
                // runs, not when the object was built. sliderCurveA and sliderStartValue are also
                // read at that moment.
                motionPlaybackController.getSliderDevice().sendCommand05Mode1(2, System.currentTimeMillis(), motionPlaybackController.sliderCurveA, motionPlaybackController.sliderStartValue);
                return;
            case 4:
                motionPlaybackController.getSliderDevice().sendCommand02Mode1(2, 0L, motionPlaybackController.loopCount);
                return;
            case 5:
                motionPlaybackController.getX2Device().sendCommand02Mode2(2, 0L, motionPlaybackController.loopCount);
                return;
            // Any mode other than 1, 4 or 5 lands here and sends the same arguments as mode 1, but
            // through sendCommand05Mode2 on the X2 device.
            default:
                motionPlaybackController.getX2Device().sendCommand05Mode2(2, System.currentTimeMillis(), motionPlaybackController.sliderCurveA, motionPlaybackController.sliderStartValue);
                return;
        }
    }

    @Override // com.pelrovan.ifootagemoco.utils.CountdownListener
    public void onCountdown(boolean z) {
        MotionPlaybackController motionPlaybackController = this.controller;
        switch (this.mode) {
            case 0:
                Log.e("startPostSliderBezier", " 发送 slider 曲线");
                // Both bytes are passed as zero, and whatever sendCurve returns overwrites
                // sliderDone.
                motionPlaybackController.sliderDone = motionPlaybackController.sliderCurve.sendCurve((byte) 0, (byte) 0);
                return;
            case 2:
                Log.e("startPostX2Bezier", "发送 pan  曲线");
                motionPlaybackController.panDone = motionPlaybackController.panCurve.sendCurve((byte) 0, (byte) 0);
                return;
            // Mode 1 and every value except 0 and 2 send the tilt curve.
            default:
                Log.e("startPostX2Bezier", "发送 tilt  曲线");
                motionPlaybackController.tiltDone = motionPlaybackController.tiltCurve.sendCurve((byte) 0, (byte) 0);
                return;
        }
    }
}

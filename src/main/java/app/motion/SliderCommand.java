/*
 * Pairs a time value with a mode selector, so one object can serve either as a callback or as a
 * countdown listener that drives the slider and X2 devices through the shared controller. invoke()
 * sends 0x02 packets or 0x05/0x02 commands; in modes 2 and default, which command is sent depends
 * on the controller's playMode. onCountdown() sends frame-based or loop-count commands built from
 * sliderFrame, x2Frame, startDelayed and loopCount. Only the time is fixed at construction; every
 * controller field is read when the method runs.
 */
package app.motion;

import android.util.Log;

import com.pelrovan.ifootagemoco.utils.SharkMiniUtils;
import com.pelrovan.ifootagemoco.utils.Callback2;
import com.pelrovan.ifootagemoco.utils.CountdownListener;

import app.nano.ble.BleManager;
import app.nano.ble.CommandSender;
import kotlin.jvm.internal.Intrinsics;

public final class SliderCommand implements Callback2, CountdownListener {
    public final int mode;
    public final MotionPlaybackController controller;
    public final long time;

    public SliderCommand(MotionPlaybackController controller, long time, int mode) {
        this.mode = mode;
        this.controller = controller;
        this.time = time;
    }

    @Override // com.pelrovan.ifootagemoco.utils.Callback2
    public void invoke() {
        byte[] send0x02;
        int curveType;
        byte[] send0x022;
        byte[] send0x023;
        byte[] send0x024;
        // Only this time is frozen at construction; every other argument below comes from the
        // controller at call time.
        long j = this.time;
        MotionPlaybackController motionPlaybackController = this.controller;
        switch (this.mode) {
            case 0:
                BleManager sliderDevice = motionPlaybackController.getSliderDevice();
                // In this class the last argument of send0x02 is 1 for packets bound for the
                // slider and 2 for those bound for X2. Modes 0 and 10 build the slider form; modes
                // 3 and 11 build the X2 form.
                send0x02 = SharkMiniUtils.send0x02(4, j, 0, 1);
                Intrinsics.checkNotNullExpressionValue(send0x02, "send0x02(...)");
                sliderDevice.sendThrottledCommand(send0x02);
                return;
            case 2:
                // With playMode 3, X2 gets the curve command instead of the loop-count command.
                // Both are sent with first argument 0 and this time.
                curveType = motionPlaybackController.playMode;
                if (curveType == 3) {
                    motionPlaybackController.getX2Device().sendCommand05Mode2(0, j, motionPlaybackController.sliderCurveA, motionPlaybackController.sliderStartValue);
                    return;
                } else {
                    motionPlaybackController.getX2Device().sendCommand02Mode2(0, j, motionPlaybackController.loopCount);
                    return;
                }
            case 3:
                BleManager x2Device = motionPlaybackController.getX2Device();
                send0x022 = SharkMiniUtils.send0x02(4, j, 0, 2);
                Intrinsics.checkNotNullExpressionValue(send0x022, "send0x02(...)");
                x2Device.sendThrottledCommand(send0x022);
                return;
            // Modes 6 and 7 send the curve command with first argument 4, whatever playMode is.
            case 6:
                motionPlaybackController.getSliderDevice().sendCommand05Mode1(4, this.time, motionPlaybackController.sliderCurveA, motionPlaybackController.sliderStartValue);
                return;
            case 7:
                motionPlaybackController.getX2Device().sendCommand05Mode2(4, this.time, motionPlaybackController.sliderCurveA, motionPlaybackController.sliderStartValue);
                return;
            // Sends the same packet as mode 0 and adds a log line under the controller's tag.
            case 10:
                String str = motionPlaybackController.tag;
                Log.e(str, "===slider ==stopPlayVide======");
                BleManager sliderDevice2 = motionPlaybackController.getSliderDevice();
                send0x023 = SharkMiniUtils.send0x02(4, j, 0, 1);
                Intrinsics.checkNotNullExpressionValue(send0x023, "send0x02(...)");
                sliderDevice2.sendThrottledCommand(send0x023);
                return;
            case 11:
                String str2 = motionPlaybackController.tag;
                Log.e(str2, "===x2 ==stopPlayVide======");
                BleManager x2Device2 = motionPlaybackController.getX2Device();
                send0x024 = SharkMiniUtils.send0x02(4, j, 0, 2);
                Intrinsics.checkNotNullExpressionValue(send0x024, "send0x02(...)");
                x2Device2.sendThrottledCommand(send0x024);
                return;
            // Mode 1 and any unlisted value end here, as the slider counterpart of mode 2. For
            // example, mode 5 with playMode 3 sends sendCommand05Mode1(0, time, sliderCurveA,
            // sliderStartValue); with playMode 1 it sends sendCommand02Mode1(0, time, loopCount).
            default:
                curveType = motionPlaybackController.playMode;
                if (curveType == 3) {
                    motionPlaybackController.getSliderDevice().sendCommand05Mode1(0, j, motionPlaybackController.sliderCurveA, motionPlaybackController.sliderStartValue);
                    return;
                } else {
                    motionPlaybackController.getSliderDevice().sendCommand02Mode1(0, j, motionPlaybackController.loopCount);
                    return;
                }
        }
    }

    @Override // com.pelrovan.ifootagemoco.utils.CountdownListener
    public void onCountdown(boolean z) {
        long j = this.time;
        MotionPlaybackController motionPlaybackController = this.controller;
        // These modes differ from invoke(). Modes 1 and 9 send the same X2 frame command, while 8
        // and every unlisted value, 0 included, send the slider frame command.
        switch (this.mode) {
            case 1:
                BleManager x2Device = motionPlaybackController.getX2Device();
                int i = motionPlaybackController.x2Frame;
                // The current x2Frame goes in the position slot with first argument 4 and a
                // trailing 0.
                x2Device.sendCommand05Mode2(4, j, i, 0);
                return;
            case 4:
                BleManager sliderDevice = motionPlaybackController.getSliderDevice();
                // startDelayed is used as the first argument here, where other calls pass a fixed
                // 0, 2 or 4. SliderStartAction sets it to 5 before starting playback, so a later
                // tick sends 5.
                int i2 = motionPlaybackController.startDelayed;
                int i3 = motionPlaybackController.loopCount;
                sliderDevice.sendCommand02Mode1(i2, j, i3);
                return;
            case 5:
                BleManager x2Device2 = motionPlaybackController.getX2Device();
                int i4 = motionPlaybackController.startDelayed;
                int i5 = motionPlaybackController.loopCount;
                x2Device2.sendCommand02Mode2(i4, j, i5);
                return;
            case 8:
                BleManager sliderDevice2 = motionPlaybackController.getSliderDevice();
                int i6 = motionPlaybackController.sliderFrame;
                sliderDevice2.sendCommand05Mode1(4, j, i6, 0);
                return;
            case 9:
                BleManager x2Device3 = motionPlaybackController.getX2Device();
                int i7 = motionPlaybackController.x2Frame;
                x2Device3.sendCommand05Mode2(4, j, i7, 0);
                return;
            default:
                BleManager sliderDevice3 = motionPlaybackController.getSliderDevice();
                int i8 = motionPlaybackController.sliderFrame;
                sliderDevice3.sendCommand05Mode1(4, j, i8, 0);
                return;
        }
    }
}

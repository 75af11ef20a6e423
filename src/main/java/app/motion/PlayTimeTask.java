/*
 * Callback that, when invoked, builds the slider's 0x04 packet from the stored time and count. It
 * hands the packet to the controller's slider device as a throttled command.
 */
package app.motion;

import com.pelrovan.ifootagemoco.utils.Callback2;
import com.pelrovan.ifootagemoco.utils.SharkMiniUtils;

import app.nano.ble.BleManager;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sends the slider its 0x04 packet with the play time and the number of curve segments; the
 * slider's twin of SendX2Packet.
 */
public final class PlayTimeTask implements Callback2 {
    public final int time;
    public final int count;
    public final MotionPlaybackController controller;

    public PlayTimeTask(MotionPlaybackController controller, int time, int count) {
        this.controller = controller;
        this.time = time;
        this.count = count;
    }

    @Override
    public final void invoke() {
        BleManager sliderDevice = this.controller.getSliderDevice();
        byte[] send0x04S1 = SharkMiniUtils.send0x04S1(this.time, this.count);
        // Kotlin's null check: a null packet throws here, with the expression text in the message,
        // before anything is queued.
        Intrinsics.checkNotNullExpressionValue(send0x04S1, "send0x04S1(...)");
        sliderDevice.sendThrottledCommand(send0x04S1);
    }
}

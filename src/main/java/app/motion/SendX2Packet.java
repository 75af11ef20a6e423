/*
 * When invoked, builds a 0x04 packet for the X2 device from a mode, a position and a start
 * position, then hands it to the device's throttled sender.
 */
package app.motion;

import com.pelrovan.ifootagemoco.utils.SharkMiniUtils;
import com.pelrovan.ifootagemoco.utils.Callback2;

import app.nano.ble.BleManager;
import kotlin.jvm.internal.Intrinsics;

public final class SendX2Packet implements Callback2 {
    public final int mode;
    public final int pos;
    public final int startPos;
    public final MotionPlaybackController controller;

    public SendX2Packet(MotionPlaybackController controller, int mode, int pos, int startPos) {
        this.controller = controller;
        this.mode = mode;
        this.pos = pos;
        this.startPos = startPos;
    }

    @Override // com.pelrovan.ifootagemoco.utils.Callback2
    public final void invoke() {
        BleManager x2Device = this.controller.getX2Device();
        byte[] send0x04X2 = SharkMiniUtils.send0x04X2(this.mode, this.pos, this.startPos);
        // Throws a NullPointerException if the builder returned null, so nothing reaches the
        // device in that case.
        Intrinsics.checkNotNullExpressionValue(send0x04X2, "send0x04X2(...)");
        x2Device.sendThrottledCommand(send0x04X2);
    }
}

/*
 * Specializes the command sender for two device variants chosen by one integer. Variant 0 maps to
 * the slider device type. Every other value maps to the X2 type, and the same integer also picks
 * the firmware image name and the opcode stamped on each firmware chunk. Each sendCommand method
 * asks a static helper to build a complete frame and hands it to sendThrottledCommand. So a
 * command issued within 50 ms of the previous accepted one is dropped unless a firmware stream is
 * running. enableNotifications wires the notify characteristic to an event dispatcher that also
 * depends on the variant.
 */
package app.nano.ble;

import app.callback.BleActionCallback;

import app.dispatch.EventDispatcher;

import device.DeviceType;

import com.pelrovan.ifootagemoco.MyApplication;
import com.pelrovan.ifootagemoco.utils.SharkMiniUtils;

import kotlin.jvm.internal.Intrinsics;


public final class BleManager extends CommandSender
{

    /**
     * Only 0 is tested anywhere below, so any nonzero value, including a negative one, behaves as
     * the X2 variant.
     */
    public final int variant;

    public BleManager(MyApplication application, int i)
    {
        super(application);
        this.variant = i;
    }

    @Override
    public final String getFirmwareFileName()
    {
        switch (this.variant) {

            case 0:
                return "Secret_Slider_V_2.2beta1.bin";
            default:
                return "Secret_X2_V_2.2beta1.bin";
        }
    }

    @Override
    public final byte getFirmwareOpCode()
    {
        // The returned byte is written into byte 0 of every firmware chunk by sendFirmwarePackage,
        // so it decides what the device receives during an update.
        switch (this.variant) {
            case 0:
                return (byte) -70;
            default:
                return 101;
        }
    }

    public void sendCommand09S1(int i, int i2, int i3, int i4, int i5)
    {
        // The not-null check only guards the helper's result. If the device is disconnected, or
        // the last accepted command went out under 50 ms ago, sendThrottledCommand discards this
        // frame without retrying.
        byte[] data = SharkMiniUtils.send0x09S1(i, i2, i3, i4, i5);
        Intrinsics.checkNotNullExpressionValue(data, "send0x09S1(...)");
        sendThrottledCommand(data);
    }

    public void sendCommand09X2(int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8)
    {
        byte[] data = SharkMiniUtils.send0x09X2(i, i2, i3, i4, i5, i6, i7, i8);
        Intrinsics.checkNotNullExpressionValue(data, "send0x09X2(...)");
        sendThrottledCommand(data);
    }

    public void sendCommand0AMode1(int i, int i2, int i3, int i4, int i5, long j)
    {
        DeviceType sliderType = DeviceType.MINI_SLIDER;
        byte[] data = SharkMiniUtils.send0x0A(i, i2, i3, i4, i5, j, 1);
        Intrinsics.checkNotNullExpressionValue(data, "send0x0A(...)");
        sendThrottledCommand(data);
    }

    public void sendCommand08X2(int i, int i2, int i3, int i4, int i5, int i6)
    {
        byte[] data = SharkMiniUtils.send0x08X2(i, i2, i3, i4, i5, i6);
        Intrinsics.checkNotNullExpressionValue(data, "send0x08X2(...)");
        sendThrottledCommand(data);
    }

    public void sendCommand01X2(int i, int i2, int i3)
    {
        // The X2 helper takes five values: this wrapper fixes the third and fourth to zero and
        // forwards its own third argument as the fifth.
        byte[] data = SharkMiniUtils.send0x01X2(i, i2, 0, 0, i3);
        Intrinsics.checkNotNullExpressionValue(data, "send0x01X2(...)");
        sendThrottledCommand(data);
    }

    public void sendCommand02Mode1(int i, long j, int i2)
    {
        DeviceType sliderType = DeviceType.MINI_SLIDER;
        // The Mode1 and Mode2 wrappers differ only in the trailing 1 or 2 passed to the shared
        // helper, and the 0x05 wrappers follow the same pairing.
        byte[] data = SharkMiniUtils.send0x02(i, j, i2, 1);
        Intrinsics.checkNotNullExpressionValue(data, "send0x02(...)");
        sendThrottledCommand(data);
    }

    public void sendCommand05Mode1(int i, long j, int i2, int i3)
    {
        DeviceType sliderType = DeviceType.MINI_SLIDER;
        byte[] data = SharkMiniUtils.send0x05(i, j, i2, i3, 1);
        Intrinsics.checkNotNullExpressionValue(data, "send0x05(...)");
        sendThrottledCommand(data);
    }

    public void sendCommand02Mode2(int i, long j, int i2)
    {
        DeviceType sliderType = DeviceType.MINI_SLIDER;
        byte[] data = SharkMiniUtils.send0x02(i, j, i2, 2);
        Intrinsics.checkNotNullExpressionValue(data, "send0x02(...)");
        sendThrottledCommand(data);
    }

    public void sendCommand05Mode2(int i, long j, int i2, int i3)
    {
        DeviceType sliderType = DeviceType.MINI_SLIDER;
        byte[] data = SharkMiniUtils.send0x05(i, j, i2, i3, 2);
        Intrinsics.checkNotNullExpressionValue(data, "send0x05(...)");
        sendThrottledCommand(data);
    }

    public void sendCommand0AX2(int i, int i2, int i3, int i4, int i5, int i6, long j)
    {
        byte[] data = SharkMiniUtils.send0x0AX2(i, i2, i3, i4, i5, i6, j);
        Intrinsics.checkNotNullExpressionValue(data, "send0x0AX2(...)");
        sendThrottledCommand(data);
    }

    @Override
    public final DeviceType getDeviceType()
    {
        switch (this.variant) {
            case 0:
                return DeviceType.MINI_SLIDER;
            default:

                return DeviceType.MINI_X2;
        }
    }

    @Override
    public final void enableNotifications()
    {

        // The two branches differ only in the dispatcher number and the fail/done callback codes.
        // Each registers the notification callback before enqueuing the enable request, so the
        // handler is in place before notifications are turned on.
        switch (this.variant) {
            case 0:
                setNotificationCallback(notifyChar).with(new EventDispatcher(5, this));
                enableNotifications(notifyChar)
                        .fail(new BleActionCallback(16))
                        .done(new BleActionCallback(17))
                        .enqueue();
                return;
            default:
                setNotificationCallback(notifyChar).with(new EventDispatcher(6, this));
                enableNotifications(notifyChar)
                        .fail(new BleActionCallback(18))
                        .done(new BleActionCallback(19))
                        .enqueue();
                return;
        }
    }
}

/*
 * Builds outgoing byte arrays by passing each call's arguments to an IFootageLibUtils encoder and
 * returning the result unchanged. The class keeps no state. Methods using the shared encoders
 * (send0x00, send0x02, send0x05, send0x0B, send0x24, send0x0d) add DEVICE_TYPE, while the X2-named
 * encoders take no device type.
 */
package com.pelrovan.ifootagemoco.ble;

import com.pelrovan.ifootagemoco.utils.IFootageLibUtils;

@SuppressWarnings("unused")
public class X2Post {
    /**
     * Passed as the last argument to each shared encoder, so those calls produce the variant for
     * this device type.
     */
    private static final int DEVICE_TYPE = 2;

    public static byte[] postDeviceSetting(long position, int act, int value, long number) {
        // The 0 before DEVICE_TYPE is fixed, and callers cannot set it.
        return IFootageLibUtils.send0x00(position, act, value, number, 0, DEVICE_TYPE);
    }

    public static byte[] postManMode(int usb, int evt, int activity, int moment, int mode) {
        return IFootageLibUtils.send0x01X2(usb, evt, activity, moment, mode);
    }

    public static byte[] postRunStatus(int mode, long num, int orientation) {
        return IFootageLibUtils.send0x02(mode, num, orientation, DEVICE_TYPE);
    }

    public static byte[] postTimelapseSet(int moment, int moment1, int usb, int usb1, int activity, int activity1, int duration) {
        return IFootageLibUtils.send0x03X2(moment, moment1, usb, usb1, activity, activity1, duration);
    }

    public static byte[] postVideoSet(int moment, int moment1, int usb) {
        return IFootageLibUtils.send0x04X2(moment, moment1, usb);
    }

    public static byte[] postStopMotionSet(int mode, long num, int time, int interval) {
        return IFootageLibUtils.send0x05(mode, num, time, interval, DEVICE_TYPE);
    }

    public static byte[] postBezierPreview(int moment, float time, float loop) {
        return IFootageLibUtils.send0x06X2(moment, time, loop);
    }

    public static byte[] postPanorama(int evt, int activity, int moment, int moment1, int usb, int activity1) {
        return IFootageLibUtils.send0x07X2(evt, activity, moment, moment1, usb, activity1);
    }

    public static byte[] postGigaplexl(int gigaplex, int act, int time, int value, int mode, int dir) {
        return IFootageLibUtils.send0x08X2(gigaplex, act, time, value, mode, dir);
    }

    public static byte[] postFocusMode(int af, int dir, int motor, int macro, int bothFocus, int bothPing, int startFps, int stopFps) {
        return IFootageLibUtils.send0x09X2(af, dir, motor, macro, bothFocus, bothPing, startFps, stopFps);
    }

    /**
     * This overload is chosen when the seventh argument is a long. A call with seven ints also
     * lands here, because the last int widens to long, so it goes to send0x0AX2 rather than
     * send0x09X2.
     */
    public static byte[] postFocusMode(int af, int dir, int motor, int macro, int bothFocus, int bothPing, long id) {
        return IFootageLibUtils.send0x0AX2(af, dir, motor, macro, bothFocus, bothPing, id);
    }

    public static byte[] postTime(long num) {
        return IFootageLibUtils.send0x0B(num, DEVICE_TYPE);
    }

    public static byte[] post24GAddress(long address) {
        return IFootageLibUtils.send0x24(address, DEVICE_TYPE);
    }

    /**
     * The only method taking the moment as a byte, so an int argument needs an explicit cast.
     */
    public static byte[] postBezier(byte moment, float time, float tick, float duration, float tick2) {
        return IFootageLibUtils.sendX2Bezier(moment, time, tick, duration, tick2);
    }

    public static byte[] postTargetRun(int moment, int moment1, int usb, long number) {
        // The three target methods share send0x0d and differ in their two leading arguments. Run
        // passes 2 and 3, stop passes 4 and 3, and reset passes 0 followed by its own moment, with
        // zeros in the fields it does not use.
        return IFootageLibUtils.send0x0d(2, 3, moment, moment1, usb, number, DEVICE_TYPE);
    }

    public static byte[] postTargetReset(int moment, long number) {
        return IFootageLibUtils.send0x0d(0, moment, 0, 0, 0, number, DEVICE_TYPE);
    }

    public static byte[] postTargetStop(long number) {
        return IFootageLibUtils.send0x0d(4, 3, 0, 0, 0, number, DEVICE_TYPE);
    }
}

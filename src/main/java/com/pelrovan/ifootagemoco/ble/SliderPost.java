/*
 * Builds slider command packets by forwarding each call to a static encoder in IFootageLibUtils
 * and returning the byte array it produces. The class keeps no state. Calls to encoders whose
 * names end in S1 or start with sendS1 take no device argument, while every other call passes
 * DEVICE_TYPE as its last argument.
 */
package com.pelrovan.ifootagemoco.ble;

import com.pelrovan.ifootagemoco.utils.IFootageLibUtils;

/**
 * 滑轨命令
 */
public class SliderPost {
    /**
     * Passed as the last argument of each encoder call that takes a device type, so those packets
     * are all built for type 1.
     */
    private static final int DEVICE_TYPE = 1;

    /**
     * 设备设置
     */
    public static byte[] postDeviceSetting(long platform, int runMode, int reqInfo, long ctrlLcd, int touchLock) {
        return IFootageLibUtils.send0x00(platform, runMode, reqInfo, ctrlLcd, touchLock, DEVICE_TYPE);
    }

    /**
     * 位置设置
     */
    public static byte[] postManMode(int panPos, int sliderPos) {
        return IFootageLibUtils.send0x01S1(panPos, sliderPos);
    }

    public static byte[] postRunStatus(int pan, long s_velocity, int sliderPos) {
        return IFootageLibUtils.send0x02(pan, s_velocity, sliderPos, DEVICE_TYPE);
    }

    public static byte[] postTimelapseSet(int recordFlag, int startPoint, int mode, int delay, int expose, int buffer) {
        return IFootageLibUtils.send0x03S1(recordFlag, startPoint, mode, delay, expose, buffer);
    }

    public static byte[] postVideoSet(int videoRumFlag, int delay) {
        return IFootageLibUtils.send0x04S1(videoRumFlag, delay);
    }

    public static byte[] postStopMotionSet(int direction, long outputTime, int delay, int shutter) {
        return IFootageLibUtils.send0x05(direction, outputTime, delay, shutter, DEVICE_TYPE);
    }

    public static byte[] postBezierPreview(int code, float bezierIndex) {
        return IFootageLibUtils.send0x06(code, bezierIndex, DEVICE_TYPE);
    }

    /**
     * Two overloads share this name, and Java picks one by argument list: five ints here, five
     * ints and a long in the next.
     */
    public static byte[] postFocusMode(int better, int isRuning, int driverType, int capDelay, int syncDelay) {
        return IFootageLibUtils.send0x09S1(better, isRuning, driverType, capDelay, syncDelay);
    }

    public static byte[] postFocusMode(int focusMode, int take, int capDelay, int focusDelay, int recoverTime, long mChkSum) {
        return IFootageLibUtils.send0x0A(focusMode, take, capDelay, focusDelay, recoverTime, mChkSum, DEVICE_TYPE);
    }

    public static byte[] postTime(long chkSum) {
        return IFootageLibUtils.send0x0B(chkSum, DEVICE_TYPE);
    }

    public static byte[] post24GAddress(long chkSum) {
        return IFootageLibUtils.send0x24(chkSum, DEVICE_TYPE);
    }

    /**
     * bezierIndex is a byte, so a caller holding an int must cast it, and values above 127 wrap to
     * negative.
     */
    public static byte[] postBezier(byte bezierIndex, float m_p1_x, float m_p1_y, float m_p2_x, float m_p2_y) {
        return IFootageLibUtils.sendS1Bezier(bezierIndex, m_p1_x, m_p1_y, m_p2_x, m_p2_y);
    }

    /**
     * The three target methods all go through send0x0d and differ only in the first two codes;
     * Reset and Stop pass 0 for time, pan and slider.
     */
    public static byte[] postTargetRun(int time, int pan, int slider, long mChkSum) {
        return IFootageLibUtils.send0x0d(0x02,0x03, time, pan, slider, mChkSum, DEVICE_TYPE);
    }
    /**
     * autoMode fills the slot that postTargetRun sets to 0x03 and postTargetStop sets to 3.
     */
    public static byte[] postTargetReset(int autoMode,long mChkSum) {
        return IFootageLibUtils.send0x0d(0x00,autoMode, 0, 0, 0, mChkSum, DEVICE_TYPE);
    }
    public static byte[] postTargetStop(long mChkSum) {
        return IFootageLibUtils.send0x0d(0x04,3, 0, 0, 0, mChkSum, DEVICE_TYPE);
    }
}

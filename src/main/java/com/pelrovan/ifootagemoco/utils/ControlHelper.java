/*
 * Turns a move's slide length and pan angle into milliseconds at a given speed; getMinTimeInMs is
 * the full-speed case of getTimeInMsFromSpeed.
 */
package com.pelrovan.ifootagemoco.utils;

/**
 * Times of a Nano video move (ui/dialogSliderNano/SpeedWindow). The slider runs 22.222221 length
 * units per second and the pan 360 degrees per second at full speed; a move takes as long as the
 * slower of the two. These are the rates the current Nano time picker (app/nano/popup/OutputTimePopup)
 * uses for both the camera and the control screen, so controlType (1 camera, 2 control) does not
 * change the result.
 */
public class ControlHelper {

    private static final float SLIDE_PER_SECOND = 22.222221f;
    private static final float PAN_PER_SECOND = 360.0f;

    /** The shortest time in ms the move can take at full speed, e.g. a slide of 100 gives 4500. */
    public static int getMinTimeInMs(int controlType, float slideLength, float panAngle) {
        return getTimeInMsFromSpeed(controlType, slideLength, panAngle, 1.0f);
    }

    /** The time in ms of the move at speed (a fraction 0..1 of full speed). */
    public static int getTimeInMsFromSpeed(int controlType, float slideLength, float panAngle, float speed) {
        // Negative lengths and angles count by size. E.g. a slide of 100 at speed 0.5 takes 100 /
        // 11.11 s = 9000 ms, and a pan of 90 at the same speed takes 500 ms, so the result is
        // 9000.
        int slideTime = Math.round(Math.abs(slideLength) / (SLIDE_PER_SECOND * speed) * 1000);
        int panTime = Math.round(Math.abs(panAngle) / (PAN_PER_SECOND * speed) * 1000);
        return Math.max(slideTime, panTime);
    }
}

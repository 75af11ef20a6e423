/*
 * Three public int fields, filled by whatever parses the frame, with no checks.
 */
package com.pelrovan.ifootagemoco.bean;

/**
 * Start time and the pan and tilt numbers of the X2 head (frame kind 0x04).
 */
public class X20x04 {
    public int time;
    public int panNumber;
    public int tiltNumber;
}

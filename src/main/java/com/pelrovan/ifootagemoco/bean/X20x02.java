/*
 * A bare field holder with no logic. The byte fields keep Java's sign, so a raw value above 127
 * reads as negative unless the reader masks it with 0xFF.
 */
package com.pelrovan.ifootagemoco.bean;

/**
 * The X2 head's run settings reply (frame kind 0x02): control, time, setting, pan and tilt with
 * their times, frames, video and loop. Pan, tilt and their times are the raw frame bytes, as in
 * Slider0x02, which TimelineHelper.resolver hands on as bytes.
 */
public class X20x02 {
    public int control;
    public int time;
    public int setting;
    public byte pan;
    public byte panTime;
    public byte tilt;
    public byte tiltTime;
    public int frames;
    public int video;
    public int isLoops;
}

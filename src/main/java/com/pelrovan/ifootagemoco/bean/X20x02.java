package com.pelrovan.ifootagemoco.bean;

/**
 * The X2 head's run settings reply (frame kind 0x02): control, time, setting, pan and tilt with
 * their times, frames, video and loop.
 */
public class X20x02 {
    public int control;
    public int time;
    public int setting;
    public int pan;
    public int panTime;
    public int tilt;
    public int tiltTime;
    public int frames;
    public int video;
    public int isLoops;
}

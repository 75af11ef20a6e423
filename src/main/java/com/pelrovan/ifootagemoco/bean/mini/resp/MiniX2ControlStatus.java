/*
 * Holds ten status values as a mutable bean whose getters and setters return and store each field
 * unchanged, with no validation or derived state; every field stays zero until its setter runs.
 */
package com.pelrovan.ifootagemoco.bean.mini.resp;

public final class MiniX2ControlStatus {
    private int control;
    private int frames;
    private int isLoops;
    private int setting;
    private int time;
    /**
     * The four tilt and pan values are Java bytes, which are signed and so hold -128 to 127; a
     * caller that casts a larger int such as 200 stores -56.
     */
    private byte tilt;
    private byte tiltTime;
    private int video;
    private byte pan;
    private byte panTime;

    public final int getControl() {
        return control;
    }

    public final int getFrames() {
        return frames;
    }

    /**
     * Despite the is prefix this returns the stored int, not a boolean, and its matching setter is
     * setLoops rather than setIsLoops.
     */
    public final int isLoops() {
        return isLoops;
    }

    public final byte getPan() {
        return pan;
    }

    public final byte getPanTime() {
        return panTime;
    }

    public final int getSetting() {
        return setting;
    }

    public final byte getTilt() {
        return tilt;
    }

    public final byte getTiltTime() {
        return tiltTime;
    }

    public final int getTime() {
        return time;
    }

    public final int getVideo() {
        return video;
    }

    public final void setControl(int control) {
        this.control = control;
    }

    public final void setFrames(int frames) {
        this.frames = frames;
    }

    public final void setLoops(int isLoops) {
        this.isLoops = isLoops;
    }

    public final void setPan(byte pan) {
        this.pan = pan;
    }

    public final void setPanTime(byte panTime) {
        this.panTime = panTime;
    }

    public final void setSetting(int setting) {
        this.setting = setting;
    }

    public final void setTilt(byte tilt) {
        this.tilt = tilt;
    }

    public final void setTiltTime(byte tiltTime) {
        this.tiltTime = tiltTime;
    }

    public final void setTime(int time) {
        this.time = time;
    }

    public final void setVideo(int video) {
        this.video = video;
    }
}

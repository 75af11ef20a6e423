package com.pelrovan.ifootagemoco.bean.mini.resp;

/**
 * Plain holder for a slider control status: control, frames, loops, setting, slider, slider time,
 * time and video. Each field has a getter and setter, no checks are made, and every value defaults
 * to 0.
 */
public final class MiniSliderControlStatus {
    private int control;
    private int frames;
    /**
     * An int read through isLoops() and written through setLoops(int).
     */
    private int isLoops;
    private int setting;
    /**
     * slider and sliderTime are bytes, so they hold only -128 to 127. An int passed in must be
     * cast and wraps, so (byte) 200 is stored as -56.
     */
    private byte slider;
    private byte sliderTime;
    private int time;
    private int video;

    public final int getControl() {
        return this.control;
    }

    public final int getFrames() {
        return this.frames;
    }

    public final int getSetting() {
        return this.setting;
    }

    public final byte getSlider() {
        return this.slider;
    }

    public final byte getSliderTime() {
        return this.sliderTime;
    }

    public final int getTime() {
        return this.time;
    }

    public final int getVideo() {
        return this.video;
    }

    public final int isLoops() {
        return this.isLoops;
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

    public final void setSetting(int setting) {
        this.setting = setting;
    }

    public final void setSlider(byte slider) {
        this.slider = slider;
    }

    public final void setSliderTime(byte sliderTime) {
        this.sliderTime = sliderTime;
    }

    public final void setTime(int time) {
        this.time = time;
    }

    public final void setVideo(int video) {
        this.video = video;
    }
}

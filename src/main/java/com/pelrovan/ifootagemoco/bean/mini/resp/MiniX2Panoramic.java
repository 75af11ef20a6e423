/*
 * Stores a panoramic setup and its progress as a mutable bean: start, end and sweep angles, angle,
 * picAngle, a picture count, pan and tilt values, an interval, the current frame and a run time.
 * No member derives one value from another, so any caller that changes one must keep the count,
 * angles and run time consistent itself.
 */
package com.pelrovan.ifootagemoco.bean.mini.resp;

public final class MiniX2Panoramic {
    private int angle;
    private int control;
    private int endAngle;
    private int frameNow;
    private int interval;
    private int panValue;
    private int picAngle;
    /**
     * pictures starts at 11, the only field here with a non-zero default, so a new instance
     * reports 11 before setPictures is ever called.
     */
    private int pictures = 11;
    /**
     * runtime is a long while every other field is an int, so its getter and setter take and
     * return long.
     */
    private long runtime;
    private int startAngle;
    private int sweepAngle;
    private int tiltValue;

    public final int getAngle() {
        return angle;
    }

    public final int getControl() {
        return control;
    }

    public final int getEndAngle() {
        return endAngle;
    }

    public final int getFrameNow() {
        return frameNow;
    }

    public final int getInterval() {
        return interval;
    }

    public final int getPanValue() {
        return panValue;
    }

    public final int getPicAngle() {
        return picAngle;
    }

    public final int getPictures() {
        return pictures;
    }

    public final long getRuntime() {
        return runtime;
    }

    public final int getStartAngle() {
        return startAngle;
    }

    public final int getSweepAngle() {
        return sweepAngle;
    }

    public final int getTiltValue() {
        return tiltValue;
    }

    public final void setAngle(int angle) {
        this.angle = angle;
    }

    public final void setControl(int control) {
        this.control = control;
    }

    public final void setEndAngle(int endAngle) {
        this.endAngle = endAngle;
    }

    public final void setFrameNow(int frameNow) {
        this.frameNow = frameNow;
    }

    public final void setInterval(int interval) {
        this.interval = interval;
    }

    public final void setPanValue(int panValue) {
        this.panValue = panValue;
    }

    public final void setPicAngle(int picAngle) {
        this.picAngle = picAngle;
    }

    /**
     * Changing the picture count does not adjust picAngle, sweepAngle or runtime.
     */
    public final void setPictures(int pictures) {
        this.pictures = pictures;
    }

    public final void setRuntime(long runtime) {
        this.runtime = runtime;
    }

    public final void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
    }

    public final void setSweepAngle(int sweepAngle) {
        this.sweepAngle = sweepAngle;
    }

    public final void setTiltValue(int tiltValue) {
        this.tiltValue = tiltValue;
    }
}

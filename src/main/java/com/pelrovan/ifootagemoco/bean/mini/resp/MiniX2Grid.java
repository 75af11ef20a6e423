/*
 * Carries nine int values as a plain mutable bean: control, frameNow, interval, and a current,
 * start and end angle for both pan and tilt. Nothing here computes one field from another; each
 * setter stores exactly what it is given.
 */
package com.pelrovan.ifootagemoco.bean.mini.resp;

public final class MiniX2Grid {
    private int control;
    /**
     * Every field, including frameNow and interval, reads as zero until it is set.
     */
    private int frameNow;
    private int interval;
    private int panAngle;
    /**
     * Start and end angles are stored independently, so no setter checks their order or range and
     * an end below its start is kept as given.
     */
    private int panEndAngle;
    private int panStartAngle;
    private int tiltAngle;
    private int tiltEndAngle;
    private int tiltStartAngle;

    public final int getControl() {
        return control;
    }

    public final int getFrameNow() {
        return frameNow;
    }

    public final int getInterval() {
        return interval;
    }

    public final int getPanAngle() {
        return panAngle;
    }

    public final int getPanEndAngle() {
        return panEndAngle;
    }

    public final int getPanStartAngle() {
        return panStartAngle;
    }

    public final int getTiltAngle() {
        return tiltAngle;
    }

    public final int getTiltEndAngle() {
        return tiltEndAngle;
    }

    public final int getTiltStartAngle() {
        return tiltStartAngle;
    }

    public final void setControl(int control) {
        this.control = control;
    }

    public final void setFrameNow(int frameNow) {
        this.frameNow = frameNow;
    }

    public final void setInterval(int interval) {
        this.interval = interval;
    }

    public final void setPanAngle(int panAngle) {
        this.panAngle = panAngle;
    }

    public final void setPanEndAngle(int panEndAngle) {
        this.panEndAngle = panEndAngle;
    }

    public final void setPanStartAngle(int panStartAngle) {
        this.panStartAngle = panStartAngle;
    }

    public final void setTiltAngle(int tiltAngle) {
        this.tiltAngle = tiltAngle;
    }

    public final void setTiltEndAngle(int tiltEndAngle) {
        this.tiltEndAngle = tiltEndAngle;
    }

    public final void setTiltStartAngle(int tiltStartAngle) {
        this.tiltStartAngle = tiltStartAngle;
    }
}

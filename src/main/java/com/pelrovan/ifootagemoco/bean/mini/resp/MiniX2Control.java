package com.pelrovan.ifootagemoco.bean.mini.resp;

/**
 * Plain holder for X2 control state. It has the same control, loop, level, orientation, progress
 * and timing fields as MiniSliderControl, but pan and tilt angles in place of a location. All are
 * ints defaulting to 0, with no checks.
 */
public final class MiniX2Control {
    private int control;
    /**
     * int, not boolean, accessed through isLoop() and setLoop(int).
     */
    private int isLoop;
    private int level;
    private int orientation;
    /**
     * panAngle and tiltAngle are separate ints that are set independently, and the class does not
     * limit their range.
     */
    private int panAngle;
    private int progress;
    private int runTime;
    private int startTime;
    private int tiltAngle;

    public final int getControl() {
        return this.control;
    }

    public final int getLevel() {
        return this.level;
    }

    public final int getOrientation() {
        return this.orientation;
    }

    public final int getPanAngle() {
        return this.panAngle;
    }

    public final int getProgress() {
        return this.progress;
    }

    public final int getRunTime() {
        return this.runTime;
    }

    public final int getStartTime() {
        return this.startTime;
    }

    public final int getTiltAngle() {
        return this.tiltAngle;
    }

    public final int isLoop() {
        return this.isLoop;
    }

    public final void setControl(int control) {
        this.control = control;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setLoop(int isLoop) {
        this.isLoop = isLoop;
    }

    public final void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public final void setPanAngle(int panAngle) {
        this.panAngle = panAngle;
    }

    public final void setProgress(int progress) {
        this.progress = progress;
    }

    public final void setRunTime(int runTime) {
        this.runTime = runTime;
    }

    public final void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public final void setTiltAngle(int tiltAngle) {
        this.tiltAngle = tiltAngle;
    }
}

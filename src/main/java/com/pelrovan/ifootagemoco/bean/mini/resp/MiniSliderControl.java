package com.pelrovan.ifootagemoco.bean.mini.resp;

/**
 * Plain holder for slider control state: control, loop, level, location, orientation, progress,
 * run time and start time. All are ints that default to 0, each with a getter and setter, and the
 * class checks no ranges or links between them.
 */
public final class MiniSliderControl {
    private int control;
    /**
     * isLoop is an int, not a boolean, and its accessors are isLoop() and setLoop(int). Callers
     * must compare the number rather than treat it as a flag.
     */
    private int isLoop;
    private int level;
    private int location;
    private int orientation;
    private int progress;
    private int runTime;
    private int startTime;

    public final int getControl() {
        return this.control;
    }

    public final int getLevel() {
        return this.level;
    }

    public final int getLocation() {
        return this.location;
    }

    public final int getOrientation() {
        return this.orientation;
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

    public final int isLoop() {
        return this.isLoop;
    }

    public final void setControl(int control) {
        this.control = control;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setLocation(int location) {
        this.location = location;
    }

    public final void setLoop(int isLoop) {
        this.isLoop = isLoop;
    }

    public final void setOrientation(int orientation) {
        this.orientation = orientation;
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
}

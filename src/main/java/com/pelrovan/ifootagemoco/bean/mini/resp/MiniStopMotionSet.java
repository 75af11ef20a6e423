package com.pelrovan.ifootagemoco.bean.mini.resp;

/**
 * Holds a control value and a frame count as ints defaulting to 0, with a getter and setter for
 * each.
 */
public final class MiniStopMotionSet {
    private int control;
    private int frame;

    public final int getControl() {
        return this.control;
    }

    public final int getFrame() {
        return this.frame;
    }

    public final void setControl(int control) {
        this.control = control;
    }

    public final void setFrame(int frame) {
        this.frame = frame;
    }
}

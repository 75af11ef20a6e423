package com.pelrovan.ifootagemoco.bean.mini.resp;

/**
 * Plain holder for a slider location report: control, current location, locationA, locationB,
 * mark, speed and time. All are ints defaulting to 0, and the class keeps no relation between the
 * three location values.
 */
public final class MiniSliderLocation {
    private int control;
    private int location;
    private int locationA;
    private int locationB;
    private int mark;
    private int speed;
    private int time;

    public final int getControl() {
        return this.control;
    }

    public final int getLocation() {
        return this.location;
    }

    public final int getLocationA() {
        return this.locationA;
    }

    public final int getLocationB() {
        return this.locationB;
    }

    public final int getMark() {
        return this.mark;
    }

    public final int getSpeed() {
        return this.speed;
    }

    public final int getTime() {
        return this.time;
    }

    public final void setControl(int control) {
        this.control = control;
    }

    public final void setLocation(int location) {
        this.location = location;
    }

    public final void setLocationA(int locationA) {
        this.locationA = locationA;
    }

    public final void setLocationB(int locationB) {
        this.locationB = locationB;
    }

    public final void setMark(int mark) {
        this.mark = mark;
    }

    public final void setSpeed(int speed) {
        this.speed = speed;
    }

    public final void setTime(int time) {
        this.time = time;
    }
}

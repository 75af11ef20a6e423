/*
 * Groups current, start and end pan and tilt angles with the current frame and the interval image
 * count under a control code. All fields are public ints, and toString lists every one for
 * logging.
 */
package com.pelrovan.ifootagemoco.bean;

public class GridData {
    public int control;//编号
    public int panAngle;
    public int tiltAngle;
    public int panStartAngle;
    public int tiltStartAngle;
    public int panEndAngle;
    public int tiltEndAngle;
    public int frameNow;//当前的楨
    public int interva;//区间图片总数

    @Override
    public String toString() {
        return "GridData{" +
                "control=" + control +
                ", panAngle=" + panAngle +
                ", tiltAngle=" + tiltAngle +
                ", panStartAngle=" + panStartAngle +
                ", tiltStartAngle=" + tiltStartAngle +
                ", panEndAngle=" + panEndAngle +
                ", tiltEndAngle=" + tiltEndAngle +
                ", frameNow=" + frameNow +
                ", interva=" + interva +
                '}';
    }
}

/*
 * Holds a scene command of the same shape as the slider one, but the target is a pair of pan and
 * tilt angles instead of one location. Fields are public and set directly, and toString prints all
 * of them.
 */
package com.pelrovan.ifootagemoco.bean;

public class TargetControlX2 {
    public int control;
    //    场景要进入的开始时间
    public int startTime;
    //    场景要运行的时长
    public int runTime;
    //    0 不循环，  1 循环
    public int isLoop;
    //    0 顺时钟   1 逆时钟
    public int orientation;
    //    场景运行到什么位置
    public int panAngle;
    //    场景运行到什么位置
    public int tiltAngle;
    //    进度条
    public int progress;
    //    速度
    public int level;

    @Override
    public String toString() {
        return "TargetControlX2{" +
                "control=" + control +
                ", startTime=" + startTime +
                ", runTime=" + runTime +
                ", isLoop=" + isLoop +
                ", orientation=" + orientation +
                ", panAngle=" + panAngle +
                ", tiltAngle=" + tiltAngle +
                ", progress=" + progress +
                ", level=" + level +
                '}';
    }
}

/*
 * Holds one slider scene command under a control code: start time, run time, loop and direction
 * flags, target location, progress and speed level. All fields are public and mutable, and
 * toString lists each one.
 */
package com.pelrovan.ifootagemoco.bean;

public class TargetControlSlider {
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
    public int location;
    //    进度条
    public int progress;
    //    速度
    public int level;

    @Override
    public String toString() {
        return "TargetControlSlider{" +
                "control=" + control +
                ", startTime=" + startTime +
                ", runTime=" + runTime +
                ", isLoop=" + isLoop +
                ", orientation=" + orientation +
                ", location=" + location +
                ", progress=" + progress +
                ", level=" + level +
                '}';
    }
}

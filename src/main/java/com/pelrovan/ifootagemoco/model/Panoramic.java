/*
 * Mutable, serializable holder for panorama capture settings and progress, passed between
 * components as a single object. Each field is set and read on its own, with two derived getters.
 * getStartAngle clamps negative values to 0, and getEndAngle returns the start plus the stored
 * offset. toString prints the raw stored fields, so its startAngle and endAngle can differ from
 * what the getters return.
 */
package com.pelrovan.ifootagemoco.model;

import java.io.Serializable;

/**
 * 全景拍摄参数实体类
 */
public class Panoramic implements Serializable {
    private int control;//控制方式
    private int picAngle;//拍摄角度


    private float angle;//云台角度
    private float endAngle;//相对开始角度的偏移
    private float startAngle;//开始角度
    private float sweepAngle;//扇区角度
    private int interval;//拍照间隔
    /**
     * Defaults to 11 pictures until setPictures is called, while the other fields start at zero.
     */
    private int pictures = 11;//拍摄数量
    private long runtime;//总耗时
    private float panValue;//轴柄控制速度值
    private float tiltValue;//轴柄控制速度值
    private int frameNow;//当前的帧

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getPictures() {
        return pictures;
    }

    public void setPictures(int pictures) {
        this.pictures = pictures;
    }

    public long getRuntime() {
        return runtime;
    }

    public void setRuntime(long runtime) {
        this.runtime = runtime;
    }

    public float getPanValue() {
        return panValue;
    }

    public void setPanValue(float panValue) {
        this.panValue = panValue;
    }

    public float getTiltValue() {
        return tiltValue;
    }

    public void setTiltValue(float tiltValue) {
        this.tiltValue = tiltValue;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    /**
     * Clamps at 0 from below: a stored -15 reads as 0, and a stored 30 reads as 30.
     */
    public float getStartAngle() {
        return startAngle < 0?0:startAngle;
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
    }

    public float getSweepAngle() {
        return sweepAngle;
    }

    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
    }

    /**
     * endAngle holds an offset from the start, not an absolute angle, so start 30 with offset 90
     * gives 120. The sum uses the raw startAngle: start -10 with offset 90 gives 80, while
     * getStartAngle reports 0.
     */
    public float getEndAngle() {
        return startAngle+endAngle;
    }

    public void setEndAngle(float endAngle) {
        this.endAngle = endAngle;
    }

    public int getControl() {
        return control;
    }

    public void setControl(int control) {
        this.control = control;
    }

    public int getPicAngle() {
        return picAngle;
    }

    public void setPicAngle(int picAngle) {
        this.picAngle = picAngle;
    }

    public int getFrameNow() {
        return frameNow;
    }

    public void setFrameNow(int frameNow) {
        this.frameNow = frameNow;
    }

    @Override
    public String toString() {
        return "Panoramic{" +
                "control=" + control +
                ", picAngle=" + picAngle +
                ", angle=" + angle +
                ", endAngle=" + endAngle +
                ", startAngle=" + startAngle +
                ", sweepAngle=" + sweepAngle +
                ", interval=" + interval +
                ", pictures=" + pictures +
                ", runtime=" + runtime +
                ", panValue=" + panValue +
                ", tiltValue=" + tiltValue +
                ", frameNow=" + frameNow +
                '}';
    }
}

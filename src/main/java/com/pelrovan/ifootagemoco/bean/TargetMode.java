/*
 * Stores one saved target move: a save time and name, A and B points for the linear slider, pan
 * and tilt, plus smoothness and zoom. Unlike the other beans, its fields are private and are
 * reached through getters and setters. The full constructor sets every field at once. The empty
 * one leaves the numbers at 0 and the name null, for setters to fill in afterwards.
 */
package com.pelrovan.ifootagemoco.bean;

public class TargetMode {
    //保存时间
    private long time;
    //    模式名称
    private String name;
    //    直线滑轨A点
    private int sliderA;
    //    直线滑轨B点
    private int sliderB;
    //    横摇A点
    private int panA;
    //    横摇B点
    private int panB;
    //    纵摇A点
    private int tiltA;
    //    纵摇B点
    private int tiltB;
    //    平滑度
    private int smoothness;
    private int zoom;


    /**
     * Arguments follow field order. Swapping adjacent int parameters, such as panA and panB, still
     * compiles but stores the points reversed.
     */
    public TargetMode(long time, String name, int sliderA, int sliderB, int panA, int panB, int tiltA, int tiltB, int smoothness, int zoom) {
        this.time = time;
        this.name = name;
        this.sliderA = sliderA;
        this.sliderB = sliderB;
        this.panA = panA;
        this.panB = panB;
        this.tiltA = tiltA;
        this.tiltB = tiltB;
        this.smoothness = smoothness;
        this.zoom = zoom;
    }

    /**
     * Leaves every field at its default (0, 0L and a null name) until setters are called.
     */
    public TargetMode() {
    }

    public int getSliderA() {
        return sliderA;
    }

    public void setSliderA(int sliderA) {
        this.sliderA = sliderA;
    }

    public int getSliderB() {
        return sliderB;
    }

    public void setSliderB(int sliderB) {
        this.sliderB = sliderB;
    }

    public int getPanA() {
        return panA;
    }

    public void setPanA(int panA) {
        this.panA = panA;
    }

    public int getPanB() {
        return panB;
    }

    public void setPanB(int panB) {
        this.panB = panB;
    }

    public int getTiltA() {
        return tiltA;
    }

    public void setTiltA(int tiltA) {
        this.tiltA = tiltA;
    }

    public int getTiltB() {
        return tiltB;
    }

    public void setTiltB(int tiltB) {
        this.tiltB = tiltB;
    }

    public int getSmoothness() {
        return smoothness;
    }

    public void setSmoothness(int smoothness) {
        this.smoothness = smoothness;
    }

    public int getZoom() {
        return zoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * The name is quoted, so an empty name prints as name='' and a null one as name='null', and
     * the two can be told apart in logs.
     */
    @Override
    public String toString() {
        return "TargetMode{" +
                "time=" + time +
                ", name='" + name + '\'' +
                ", sliderA=" + sliderA +
                ", sliderB=" + sliderB +
                ", panA=" + panA +
                ", panB=" + panB +
                ", tiltA=" + tiltA +
                ", tiltB=" + tiltB +
                ", smoothness=" + smoothness +
                ", zoom=" + zoom +
                '}';
    }
}

package com.pelrovan.ifootagemoco.bean.mini.resp;

/**
 * Holds a slider number and a time as ints defaulting to 0, with a getter and setter for each.
 */
public final class MiniSliderVideoSet {
    private int sliderNumber;
    private int time;

    public final int getSliderNumber() {
        return this.sliderNumber;
    }

    public final int getTime() {
        return this.time;
    }

    public final void setSliderNumber(int sliderNumber) {
        this.sliderNumber = sliderNumber;
    }

    public final void setTime(int time) {
        this.time = time;
    }
}

/*
 * Carries the pan and slider actual positions of an AdjPosition response as two ints, plus the
 * inherited Code and Seril; both read 0 until set.
 */
package com.pelrovan.ifootagemoco.bean.nano.resp;

public class AdjPosition extends NanoBaseCMD {
    private int PanActualPos;
    private int SliderActualPos;

    public final int getPanActualPos() {
        return this.PanActualPos;
    }

    public final int getSliderActualPos() {
        return this.SliderActualPos;
    }

    public final void setPanActualPos(int value) {
        this.PanActualPos = value;
    }

    public final void setSliderActualPos(int value) {
        this.SliderActualPos = value;
    }
}

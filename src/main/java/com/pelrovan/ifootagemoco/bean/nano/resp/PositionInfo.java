/*
 * Holds the PositionInfo response's combination type, origin status, and Pan1 and Slider1 values
 * as ints, each 0 until set.
 */
package com.pelrovan.ifootagemoco.bean.nano.resp;

public class PositionInfo extends NanoBaseCMD {
    /**
     * CombinationType also appears in DeviceInfo, so both responses expose it under the same
     * accessor names.
     */
    private int CombinationType;
    private int OriginStatus;
    private int Pan1;
    private int Slider1;

    public final int getCombinationType() {
        return this.CombinationType;
    }

    public final int getOriginStatus() {
        return this.OriginStatus;
    }

    public final int getPan1() {
        return this.Pan1;
    }

    public final int getSlider1() {
        return this.Slider1;
    }

    public final void setCombinationType(int value) {
        this.CombinationType = value;
    }

    public final void setOriginStatus(int value) {
        this.OriginStatus = value;
    }

    public final void setPan1(int value) {
        this.Pan1 = value;
    }

    public final void setSlider1(int value) {
        this.Slider1 = value;
    }
}

/*
 * Holds the A and B positions for the slider and pan from a SetPoint response, with plain getters
 * and setters.
 */
package com.pelrovan.ifootagemoco.bean.nano.resp;

public class SetPoint extends NanoBaseCMD {
    /**
     * Every position starts at 65535 rather than 0, so any field the response never sets keeps
     * 65535, and a check against 0 will not detect it.
     */
    private int SliderAPos = 65535;
    private int SliderBPos = 65535;
    private int PanAPos = 65535;
    private int PanBPos = 65535;

    public final int getPanAPos() {
        return this.PanAPos;
    }

    public final int getPanBPos() {
        return this.PanBPos;
    }

    public final int getSliderAPos() {
        return this.SliderAPos;
    }

    public final int getSliderBPos() {
        return this.SliderBPos;
    }

    public final void setPanAPos(int value) {
        this.PanAPos = value;
    }

    public final void setPanBPos(int value) {
        this.PanBPos = value;
    }

    public final void setSliderAPos(int value) {
        this.SliderAPos = value;
    }

    public final void setSliderBPos(int value) {
        this.SliderBPos = value;
    }
}

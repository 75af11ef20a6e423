/*
 * Holds the CallBack response's A and B positions for pan and slider, the SetA and SetB values and
 * TorqueStatus, all as ints with plain accessors. Every field starts at 0, unlike SetPoint, whose
 * position fields start at 65535, so an unset CallBack reads as positions of 0.
 */
package com.pelrovan.ifootagemoco.bean.nano.resp;

public class CallBack extends NanoBaseCMD {
    private int PanAPos;
    private int PanBPos;
    /**
     * SetA and SetB are separate ints; nothing in this class ties them to the A and B position
     * fields.
     */
    private int SetA;
    private int SetB;
    private int SliderAPos;
    private int SliderBPos;
    private int TorqueStatus;

    public final int getPanAPos() {
        return this.PanAPos;
    }

    public final int getPanBPos() {
        return this.PanBPos;
    }

    public final int getSetA() {
        return this.SetA;
    }

    public final int getSetB() {
        return this.SetB;
    }

    public final int getSliderAPos() {
        return this.SliderAPos;
    }

    public final int getSliderBPos() {
        return this.SliderBPos;
    }

    public final int getTorqueStatus() {
        return this.TorqueStatus;
    }

    public final void setPanAPos(int value) {
        this.PanAPos = value;
    }

    public final void setPanBPos(int value) {
        this.PanBPos = value;
    }

    public final void setSetA(int value) {
        this.SetA = value;
    }

    public final void setSetB(int value) {
        this.SetB = value;
    }

    public final void setSliderAPos(int value) {
        this.SliderAPos = value;
    }

    public final void setSliderBPos(int value) {
        this.SliderBPos = value;
    }

    public final void setTorqueStatus(int value) {
        this.TorqueStatus = value;
    }
}

/*
 * Holds up to three Firmware objects, labelled motor, pan and slider, each read and replaced on
 * its own through a getter and setter pair.
 */
package com.pelrovan.ifootagemoco.bean.nano;

import com.pelrovan.ifootagemoco.bean.resp.Firmware;

public final class NanoNewFirmwares {
    /**
     * Each field stays null until its setter is called, and setters store null too.
     */
    private Firmware motor;
    private Firmware pan;
    private Firmware slider;

    public final Firmware getMotor() {
        return motor;
    }

    public final Firmware getPan() {
        return pan;
    }

    public final Firmware getSlider() {
        return slider;
    }

    public final void setMotor(Firmware firmware) {
        this.motor = firmware;
    }

    public final void setPan(Firmware firmware) {
        this.pan = firmware;
    }

    public final void setSlider(Firmware firmware) {
        this.slider = firmware;
    }
}

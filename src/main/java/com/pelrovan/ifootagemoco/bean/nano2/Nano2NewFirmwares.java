/*
 * Groups a control Firmware, a motor Firmware and a DeviceType. All three start null, and each
 * setter accepts null, so callers must check before use. No field is validated or derived from
 * another.
 */
package com.pelrovan.ifootagemoco.bean.nano2;

import device.DeviceType;

import com.pelrovan.ifootagemoco.bean.resp.Firmware;

public final class Nano2NewFirmwares {

    private Firmware control;

    private Firmware motor;

    private DeviceType type;

    public final Firmware getControl() {
        return this.control;
    }

    public final Firmware getMotor() {
        return this.motor;
    }

    public final DeviceType getType() {
        return this.type;
    }

    public final void setControl(Firmware control) {
        this.control = control;
    }

    public final void setMotor(Firmware motor) {
        this.motor = motor;
    }

    public final void setType(DeviceType type) {
        this.type = type;
    }
}

/*
 * Holds three speeds decoded from a short packet: byte 0 becomes sSpeed, byte 1 pSpeed and byte 2
 * tSpeed, each as an unsigned value. The setters can also overwrite them directly.
 */
package com.pelrovan.ifootagemoco.bean.nano2;

import kotlin.jvm.internal.Intrinsics;

public final class JoystickSpeed extends com.pelrovan.ifootagemoco.bean.nano2.BaseEntity {
    private int pSpeed;
    private int sSpeed;
    private int tSpeed;

    public final int getPSpeed() {
        return this.pSpeed;
    }

    public final int getSSpeed() {
        return this.sSpeed;
    }

    public final int getTSpeed() {
        return this.tSpeed;
    }

    @Override
    public void parseData(byte[] data) {
        Intrinsics.checkNotNullParameter(data, "data");
        try {
            // The length check guards each index, so a short array sets the missing speeds to 0
            // instead of throwing, and & 255 turns a byte such as -1 into 255.
            this.sSpeed = data.length + -1 >= 0 ? data[0] & 255 : 0;
            this.pSpeed = data.length + -1 >= 1 ? data[1] & 255 : 0;
            this.tSpeed = data.length + -1 >= 2 ? data[2] & 255 : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setPSpeed(int pSpeed) {
        this.pSpeed = pSpeed;
    }

    public final void setSSpeed(int sSpeed) {
        this.sSpeed = sSpeed;
    }

    public final void setTSpeed(int tSpeed) {
        this.tSpeed = tSpeed;
    }
}

/*
 * Carries the Frame int of a TakePhoto response; the class is final, so it cannot be extended.
 */
package com.pelrovan.ifootagemoco.bean.nano.resp;

public final class TakePhoto extends NanoBaseCMD {
    private int Frame;

    public final int getFrame() {
        return this.Frame;
    }

    public final void setFrame(int value) {
        this.Frame = value;
    }
}

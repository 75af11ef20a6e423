/*
 * Base class of the command response types, supplying Code and Seril. Code is a boxed Integer, so
 * it stays null when never set, while the primitive Seril defaults to 0.
 */
package com.pelrovan.ifootagemoco.bean.nano.resp;

public class NanoBaseCMD {
    private Integer Code;
    private int Seril;

    public final Integer getCode() {
        return this.Code;
    }

    public final int getSeril() {
        return this.Seril;
    }

    public final void setCode(Integer num) {
        this.Code = num;
    }

    public final void setSeril(int value) {
        this.Seril = value;
    }
}

/*
 * Wraps the single int Status of a BackOrigin response, which reads 0 until set.
 */
package com.pelrovan.ifootagemoco.bean.nano.resp;

public class BackOrigin extends NanoBaseCMD {
    private int Status;

    public final int getStatus() {
        return this.Status;
    }

    public final void setStatus(int value) {
        this.Status = value;
    }
}

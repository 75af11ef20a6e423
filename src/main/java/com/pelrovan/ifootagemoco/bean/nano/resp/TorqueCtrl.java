/*
 * Carries the single TorqueStatus int of a TorqueCtrl response, which reads 0 until
 * setTorqueStatus runs.
 */
package com.pelrovan.ifootagemoco.bean.nano.resp;

public class TorqueCtrl extends NanoBaseCMD {
    private int TorqueStatus;

    public final int getTorqueStatus() {
        return this.TorqueStatus;
    }

    public final void setTorqueStatus(int value) {
        this.TorqueStatus = value;
    }
}

/*
 * Carries a single TorqueStatus int, the same field TorqueCtrl and CallBack expose, which reads 0
 * until set.
 */
package com.pelrovan.ifootagemoco.bean.nano.resp;

public class ReqTorqueStatus extends NanoBaseCMD {
    private int TorqueStatus;

    public final int getTorqueStatus() {
        return this.TorqueStatus;
    }

    public final void setTorqueStatus(int value) {
        this.TorqueStatus = value;
    }
}

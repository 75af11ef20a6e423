/*
 * Request extending NanoBaseCMD with one ReqStatus integer; construction calls setSeril with 0x18.
 */
package com.pelrovan.ifootagemoco.bean.nano.req;

import com.pelrovan.ifootagemoco.bean.nano.resp.NanoBaseCMD;

/**
 * Declared final, so it cannot be subclassed.
 */
public final class CmdTakePhoto extends NanoBaseCMD {
    private Integer ReqStatus;

    public CmdTakePhoto() {
        setSeril(0x18);
    }

    public final Integer getReqStatus() {
        return this.ReqStatus;
    }

    public final void setReqStatus(Integer reqStatus) {
        this.ReqStatus = reqStatus;
    }
}

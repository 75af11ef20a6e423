/*
 * Request extending NanoBaseCMD with a ReqTorque integer, and setSeril fixed at 0x25.
 */
package com.pelrovan.ifootagemoco.bean.nano.req;

import com.pelrovan.ifootagemoco.bean.nano.resp.NanoBaseCMD;

public class CmdReqTorqueStatus extends NanoBaseCMD {
    /**
     * Starts at 1 instead of null, so a fresh instance already has a value; setReqTorque may
     * overwrite it, null included.
     */
    private Integer ReqTorque = 1;

    public CmdReqTorqueStatus() {
        setSeril(0x25);
    }

    public final Integer getReqTorque() {
        return this.ReqTorque;
    }

    public final void setReqTorque(Integer reqTorque) {
        this.ReqTorque = reqTorque;
    }
}

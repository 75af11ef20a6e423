/*
 * Request extending NanoBaseCMD with one ReqStatus integer, built with setSeril set to 0x21, which
 * is 33 in decimal.
 */
package com.pelrovan.ifootagemoco.bean.nano.req;

import com.pelrovan.ifootagemoco.bean.nano.resp.NanoBaseCMD;

public class CmdReConnect extends NanoBaseCMD {
    /**
     * Left null unless setReqStatus runs.
     */
    private Integer ReqStatus;

    public CmdReConnect() {
        setSeril(0x21);
    }

    public final Integer getReqStatus() {
        return this.ReqStatus;
    }

    public final void setReqStatus(Integer reqStatus) {
        this.ReqStatus = reqStatus;
    }
}

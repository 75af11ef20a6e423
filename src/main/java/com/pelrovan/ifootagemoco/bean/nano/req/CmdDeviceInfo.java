/*
 * Request extending NanoBaseCMD with one ReqInfo integer; its constructor passes 0x1 to setSeril.
 */
package com.pelrovan.ifootagemoco.bean.nano.req;

import com.pelrovan.ifootagemoco.bean.nano.resp.NanoBaseCMD;

public class CmdDeviceInfo extends NanoBaseCMD {
    /**
     * Stays null unless setReqInfo is called.
     */
    private Integer ReqInfo;

    public CmdDeviceInfo() {
        setSeril(0x1);
    }

    public final Integer getReqInfo() {
        return this.ReqInfo;
    }

    public final void setReqInfo(Integer reqInfo) {
        this.ReqInfo = reqInfo;
    }
}

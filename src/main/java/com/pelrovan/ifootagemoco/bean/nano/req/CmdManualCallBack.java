/*
 * Request extending NanoBaseCMD with no fields of its own; it only calls setSeril with 0x23,
 * decimal 35, when built.
 */
package com.pelrovan.ifootagemoco.bean.nano.req;

import com.pelrovan.ifootagemoco.bean.nano.resp.NanoBaseCMD;

public class CmdManualCallBack extends NanoBaseCMD {
    public CmdManualCallBack() {
        setSeril(0x23);
    }
}

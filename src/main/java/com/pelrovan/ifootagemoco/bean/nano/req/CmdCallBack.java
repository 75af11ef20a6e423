/*
 * Request extending NanoBaseCMD with no fields of its own; construction only calls setSeril with
 * 0x20, which is 32 in decimal.
 */
package com.pelrovan.ifootagemoco.bean.nano.req;

import com.pelrovan.ifootagemoco.bean.nano.resp.NanoBaseCMD;

public class CmdCallBack extends NanoBaseCMD {
    public CmdCallBack() {
        setSeril(0x20);
    }
}

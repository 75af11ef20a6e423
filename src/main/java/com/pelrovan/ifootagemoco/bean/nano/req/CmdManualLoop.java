/*
 * Request extending NanoBaseCMD with no fields of its own; its constructor passes 0x24 to
 * setSeril.
 */
package com.pelrovan.ifootagemoco.bean.nano.req;

import com.pelrovan.ifootagemoco.bean.nano.resp.NanoBaseCMD;

public class CmdManualLoop extends NanoBaseCMD {
    public CmdManualLoop() {
        setSeril(0x24);
    }
}

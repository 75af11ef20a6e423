/*
 * Request extending NanoBaseCMD carrying a single LoopCmd integer, with setSeril given 0x8 at
 * construction.
 */
package com.pelrovan.ifootagemoco.bean.nano.req;

import com.pelrovan.ifootagemoco.bean.nano.resp.NanoBaseCMD;

public class CmdLoop extends NanoBaseCMD {
    /**
     * Null until setLoopCmd runs.
     */
    private Integer LoopCmd;

    public CmdLoop() {
        setSeril(0x8);
    }

    public final Integer getLoopCmd() {
        return this.LoopCmd;
    }

    public final void setLoopCmd(Integer loopCmd) {
        this.LoopCmd = loopCmd;
    }
}

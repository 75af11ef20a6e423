/*
 * Request extending NanoBaseCMD with one CtrlCmd integer; its constructor calls setSeril with 0x5.
 */
package com.pelrovan.ifootagemoco.bean.nano.req;

import com.pelrovan.ifootagemoco.bean.nano.resp.NanoBaseCMD;

public class CmdTorqueCtrl extends NanoBaseCMD {
    /**
     * Null until setCtrlCmd is called.
     */
    private Integer CtrlCmd;

    public CmdTorqueCtrl() {
        setSeril(0x5);
    }

    public final Integer getCtrlCmd() {
        return this.CtrlCmd;
    }

    public final void setCtrlCmd(Integer ctrlCmd) {
        this.CtrlCmd = ctrlCmd;
    }
}

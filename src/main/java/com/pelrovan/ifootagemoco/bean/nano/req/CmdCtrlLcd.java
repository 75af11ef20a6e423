/*
 * Request extending NanoBaseCMD with a single LcdOnOff integer, and setSeril fixed at 0x2.
 */
package com.pelrovan.ifootagemoco.bean.nano.req;

import com.pelrovan.ifootagemoco.bean.nano.resp.NanoBaseCMD;

public class CmdCtrlLcd extends NanoBaseCMD {
    /**
     * Null until set; any Integer, null included, is accepted.
     */
    private Integer LcdOnOff;

    public CmdCtrlLcd() {
        setSeril(0x2);
    }

    public final Integer getLcdOnOff() {
        return this.LcdOnOff;
    }

    public final void setLcdOnOff(Integer lcdOnOff) {
        this.LcdOnOff = lcdOnOff;
    }
}

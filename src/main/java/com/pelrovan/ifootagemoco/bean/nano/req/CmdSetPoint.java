/*
 * Request extending NanoBaseCMD holding SetA and SetB integers; the constructor passes 0x6 to
 * setSeril.
 */
package com.pelrovan.ifootagemoco.bean.nano.req;

import com.pelrovan.ifootagemoco.bean.nano.resp.NanoBaseCMD;

public class CmdSetPoint extends NanoBaseCMD {
    /**
     * Each field is null until set, and the two are set independently of each other.
     */
    private Integer SetA;
    private Integer SetB;

    public CmdSetPoint() {
        setSeril(0x6);
    }

    public final Integer getSetA() {
        return this.SetA;
    }

    public final Integer getSetB() {
        return this.SetB;
    }

    public final void setSetA(Integer setA) {
        this.SetA = setA;
    }

    public final void setSetB(Integer setB) {
        this.SetB = setB;
    }
}

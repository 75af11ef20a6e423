/*
 * Request extending NanoBaseCMD holding Direction, RepType and StopMotionStart integers; its
 * constructor passes 0x15, decimal 21, to setSeril.
 */
package com.pelrovan.ifootagemoco.bean.nano.req;

import com.pelrovan.ifootagemoco.bean.nano.resp.NanoBaseCMD;

public class CmdStopMotionStart extends NanoBaseCMD {
    /**
     * Each field is null until its setter runs, and the setters accept any Integer, null included,
     * without checks.
     */
    private Integer Direction;
    private Integer RepType;
    private Integer StopMotionStart;

    public CmdStopMotionStart() {
        setSeril(0x15);
    }

    public final Integer getDirection() {
        return this.Direction;
    }

    public final Integer getRepType() {
        return this.RepType;
    }

    public final Integer getStopMotionStart() {
        return this.StopMotionStart;
    }

    public final void setDirection(Integer direction) {
        this.Direction = direction;
    }

    public final void setRepType(Integer repType) {
        this.RepType = repType;
    }

    public final void setStopMotionStart(Integer stopMotionStart) {
        this.StopMotionStart = stopMotionStart;
    }
}

/*
 * Request extending NanoBaseCMD with Direction, RepType, TimeNow and TimelapseRun integers; the
 * constructor gives setSeril 0x11, which is 17 in decimal.
 */
package com.pelrovan.ifootagemoco.bean.nano.req;

import com.pelrovan.ifootagemoco.bean.nano.resp.NanoBaseCMD;

public class CmdTimeLapseStart extends NanoBaseCMD {
    /**
     * All four fields start null, and each setter overwrites its field without checks.
     */
    private Integer Direction;
    private Integer RepType;
    /**
     * Being a boxed Integer, TimeNow holds a value in the int range or null; nothing in this class
     * fills it, so the caller must set it.
     */
    private Integer TimeNow;
    private Integer TimelapseRun;

    public CmdTimeLapseStart() {
        setSeril(0x11);
    }

    public final Integer getDirection() {
        return this.Direction;
    }

    public final Integer getRepType() {
        return this.RepType;
    }

    public final Integer getTimeNow() {
        return this.TimeNow;
    }

    public final Integer getTimelapseRun() {
        return this.TimelapseRun;
    }

    public final void setDirection(Integer direction) {
        this.Direction = direction;
    }

    public final void setRepType(Integer repType) {
        this.RepType = repType;
    }

    public final void setTimeNow(Integer timeNow) {
        this.TimeNow = timeNow;
    }

    public final void setTimelapseRun(Integer timelapseRun) {
        this.TimelapseRun = timelapseRun;
    }
}

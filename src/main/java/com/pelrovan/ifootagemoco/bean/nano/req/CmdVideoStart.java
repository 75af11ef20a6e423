/*
 * Request extending NanoBaseCMD with Direction, RepType and VideoRun integers; the constructor
 * passes 0x13, decimal 19, to setSeril.
 */
package com.pelrovan.ifootagemoco.bean.nano.req;

import com.pelrovan.ifootagemoco.bean.nano.resp.NanoBaseCMD;

public class CmdVideoStart extends NanoBaseCMD {
    /**
     * The three fields start null and are set independently, with no range checks; each setter
     * stores its argument as is.
     */
    private Integer Direction;
    private Integer RepType;
    private Integer VideoRun;

    public CmdVideoStart() {
        setSeril(0x13);
    }

    public final Integer getDirection() {
        return this.Direction;
    }

    public final Integer getRepType() {
        return this.RepType;
    }

    public final Integer getVideoRun() {
        return this.VideoRun;
    }

    public final void setDirection(Integer direction) {
        this.Direction = direction;
    }

    public final void setRepType(Integer repType) {
        this.RepType = repType;
    }

    public final void setVideoRun(Integer videoRun) {
        this.VideoRun = videoRun;
    }
}

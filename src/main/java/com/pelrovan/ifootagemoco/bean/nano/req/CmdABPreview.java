/*
 * Request object extending NanoBaseCMD that holds two optional integers, Direction and Preview,
 * and fixes its inherited value through setSeril when built.
 */
package com.pelrovan.ifootagemoco.bean.nano.req;

import com.pelrovan.ifootagemoco.bean.nano.resp.NanoBaseCMD;

public class CmdABPreview extends NanoBaseCMD {
    private Integer Direction;
    private Integer Preview;

    /**
     * Passes the constant 0x9 to setSeril, so every new instance starts with it.
     */
    public CmdABPreview() {
        setSeril(0x9);
    }

    public final Integer getDirection() {
        return this.Direction;
    }

    public final Integer getPreview() {
        return this.Preview;
    }

    public final void setDirection(Integer direction) {
        this.Direction = direction;
    }

    public final void setPreview(Integer preview) {
        this.Preview = preview;
    }
}

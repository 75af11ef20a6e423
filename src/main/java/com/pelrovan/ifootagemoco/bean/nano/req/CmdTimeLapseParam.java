/*
 * Request extending NanoBaseCMD carrying six integers behind final accessors: Buffer, Delay,
 * Expose, Fps, LoopCmd and OutputTime. The constructor passes 0x10 to setSeril before any field is
 * set.
 */
package com.pelrovan.ifootagemoco.bean.nano.req;

import com.pelrovan.ifootagemoco.bean.nano.resp.NanoBaseCMD;

public class CmdTimeLapseParam extends NanoBaseCMD {
    /**
     * All six fields start null, and each setter stores its argument directly, so a caller that
     * sets only some of them leaves the rest null.
     */
    private Integer Buffer;
    private Integer Delay;
    private Integer Expose;
    private Integer Fps;
    private Integer LoopCmd;
    private Integer OutputTime;

    public CmdTimeLapseParam() {
        // 0x10 is hex, 16 in decimal, not 10.
        setSeril(0x10);
    }

    public final Integer getBuffer() {
        return this.Buffer;
    }

    public final Integer getDelay() {
        return this.Delay;
    }

    public final Integer getExpose() {
        return this.Expose;
    }

    public final Integer getFps() {
        return this.Fps;
    }

    public final Integer getLoopCmd() {
        return this.LoopCmd;
    }

    public final Integer getOutputTime() {
        return this.OutputTime;
    }

    public final void setBuffer(Integer buffer) {
        this.Buffer = buffer;
    }

    public final void setDelay(Integer delay) {
        this.Delay = delay;
    }

    public final void setExpose(Integer expose) {
        this.Expose = expose;
    }

    public final void setFps(Integer fps) {
        this.Fps = fps;
    }

    public final void setLoopCmd(Integer loopCmd) {
        this.LoopCmd = loopCmd;
    }

    public final void setOutputTime(Integer outputTime) {
        this.OutputTime = outputTime;
    }
}

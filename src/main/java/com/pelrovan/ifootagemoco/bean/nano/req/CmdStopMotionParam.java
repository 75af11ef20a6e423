/*
 * Request extending NanoBaseCMD that bundles four integers, Delay, FPS, Frame and OutputTime, each
 * with a final getter and setter. The constructor supplies 0x14 to setSeril.
 */
package com.pelrovan.ifootagemoco.bean.nano.req;

import com.pelrovan.ifootagemoco.bean.nano.resp.NanoBaseCMD;

public class CmdStopMotionParam extends NanoBaseCMD {
    /**
     * All four fields are boxed and begin as null. Nothing here checks that they are set, or that
     * they are consistent with one another.
     */
    private Integer Delay;
    private Integer FPS;
    private Integer Frame;
    private Integer OutputTime;

    public CmdStopMotionParam() {
        // 0x14 is hex, so the value is 20.
        setSeril(0x14);
    }

    public final Integer getDelay() {
        return this.Delay;
    }

    public final Integer getFPS() {
        return this.FPS;
    }

    public final Integer getFrame() {
        return this.Frame;
    }

    public final Integer getOutputTime() {
        return this.OutputTime;
    }

    public final void setDelay(Integer delay) {
        this.Delay = delay;
    }

    public final void setFPS(Integer fps) {
        this.FPS = fps;
    }

    public final void setFrame(Integer frame) {
        this.Frame = frame;
    }

    public final void setOutputTime(Integer outputTime) {
        this.OutputTime = outputTime;
    }
}

/*
 * Request extending NanoBaseCMD holding Delay, LoopCmd, Speed and Time as integers and Shutter as
 * a Float; setSeril is given 0x12, decimal 18, at construction.
 */
package com.pelrovan.ifootagemoco.bean.nano.req;

import com.pelrovan.ifootagemoco.bean.nano.resp.NanoBaseCMD;

public class CmdVideoParam extends NanoBaseCMD {
    /**
     * Every field starts null until its setter runs.
     */
    private Integer Delay;
    private Integer LoopCmd;
    /**
     * Shutter is the only field here that is not an integer; as a boxed Float it may hold
     * fractional values, NaN or null.
     */
    private Float Shutter;
    private Integer Speed;
    private Integer Time;

    public CmdVideoParam() {
        setSeril(0x12);
    }

    public final Integer getDelay() {
        return this.Delay;
    }

    public final Integer getLoopCmd() {
        return this.LoopCmd;
    }

    public final Float getShutter() {
        return this.Shutter;
    }

    public final Integer getSpeed() {
        return this.Speed;
    }

    public final Integer getTime() {
        return this.Time;
    }

    public final void setDelay(Integer delay) {
        this.Delay = delay;
    }

    public final void setLoopCmd(Integer loopCmd) {
        this.LoopCmd = loopCmd;
    }

    public final void setShutter(Float shutter) {
        this.Shutter = shutter;
    }

    public final void setSpeed(Integer speed) {
        this.Speed = speed;
    }

    public final void setTime(Integer time) {
        this.Time = time;
    }
}

/*
 * Request object extending NanoBaseCMD that carries two boxed velocity values, P_Velocity and
 * S_Velocity, with plain accessors; the constructor gives setSeril 0x4.
 */
package com.pelrovan.ifootagemoco.bean.nano.req;

import com.pelrovan.ifootagemoco.bean.nano.resp.NanoBaseCMD;

public class CmdAdjPosition extends NanoBaseCMD {
    /**
     * Both fields are Integer, so they stay null until set, and the getters return null until
     * then.
     */
    private Integer P_Velocity;
    private Integer S_Velocity;

    public CmdAdjPosition() {
        setSeril(0x4);
    }

    public final Integer getP_Velocity() {
        return this.P_Velocity;
    }

    public final Integer getS_Velocity() {
        return this.S_Velocity;
    }

    public final void setP_Velocity(Integer p_Velocity) {
        this.P_Velocity = p_Velocity;
    }

    public final void setS_Velocity(Integer s_Velocity) {
        this.S_Velocity = s_Velocity;
    }
}

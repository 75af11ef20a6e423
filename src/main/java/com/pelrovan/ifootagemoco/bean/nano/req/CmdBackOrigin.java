/*
 * Request object extending NanoBaseCMD holding Direction and OriginCmd integers; the constructor
 * supplies setSeril with 0x7.
 */
package com.pelrovan.ifootagemoco.bean.nano.req;

import com.pelrovan.ifootagemoco.bean.nano.resp.NanoBaseCMD;

public class CmdBackOrigin extends NanoBaseCMD {
    /**
     * Both fields stay null until the matching setter runs, and neither value is range-checked.
     */
    private Integer Direction;
    private Integer OriginCmd;

    public CmdBackOrigin() {
        setSeril(0x7);
    }

    public final Integer getDirection() {
        return this.Direction;
    }

    public final Integer getOriginCmd() {
        return this.OriginCmd;
    }

    public final void setDirection(Integer direction) {
        this.Direction = direction;
    }

    public final void setOriginCmd(Integer originCmd) {
        this.OriginCmd = originCmd;
    }
}

/*
 * Request extending NanoBaseCMD holding Platform and RunMode integers; the constructor fixes
 * setSeril at 0x3.
 */
package com.pelrovan.ifootagemoco.bean.nano.req;

import com.pelrovan.ifootagemoco.bean.nano.resp.NanoBaseCMD;

public class CmdMode extends NanoBaseCMD {
    /**
     * Both fields start as null and change only through their setters, with no validation.
     */
    private Integer Platform;
    private Integer RunMode;

    public CmdMode() {
        setSeril(0x3);
    }

    public final Integer getPlatform() {
        return this.Platform;
    }

    public final Integer getRunMode() {
        return this.RunMode;
    }

    public final void setPlatform(Integer platform) {
        this.Platform = platform;
    }

    public final void setRunMode(Integer runMode) {
        this.RunMode = runMode;
    }
}

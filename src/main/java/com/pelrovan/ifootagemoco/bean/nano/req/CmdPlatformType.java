/*
 * Request extending NanoBaseCMD with one Platform integer; its constructor calls setSeril with
 * 0x0.
 */
package com.pelrovan.ifootagemoco.bean.nano.req;

import com.pelrovan.ifootagemoco.bean.nano.resp.NanoBaseCMD;

public class CmdPlatformType extends NanoBaseCMD {
    /**
     * Null until setPlatform is called.
     */
    private Integer Platform;

    public CmdPlatformType() {
        setSeril(0x0);
    }

    public final Integer getPlatform() {
        return this.Platform;
    }

    public final void setPlatform(Integer platform) {
        this.Platform = platform;
    }
}

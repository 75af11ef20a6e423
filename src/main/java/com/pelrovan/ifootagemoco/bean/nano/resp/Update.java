/*
 * Carries a boxed AxisRsp that stays null when never set, unlike Update1's primitive int AxisRsp.
 */
package com.pelrovan.ifootagemoco.bean.nano.resp;

public final class Update extends NanoBaseCMD {
    private Integer AxisRsp;

    public final Integer getAxisRsp() {
        return this.AxisRsp;
    }

    public final void setAxisRsp(Integer num) {
        this.AxisRsp = num;
    }
}

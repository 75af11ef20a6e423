/*
 * Carries only a boxed TrackLen, which stays null rather than 0 when never set.
 */
package com.pelrovan.ifootagemoco.bean.nano.resp;

public class PlatformType extends NanoBaseCMD {
    private Integer TrackLen;

    public final Integer getTrackLen() {
        return this.TrackLen;
    }

    public final void setTrackLen(Integer num) {
        this.TrackLen = num;
    }
}

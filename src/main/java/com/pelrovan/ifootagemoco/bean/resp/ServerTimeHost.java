/*
 * Plain holder pairing a HostType with a boxed server time. Both are null until set, so callers
 * must check serverTime before unboxing it.
 */
package com.pelrovan.ifootagemoco.bean.resp;

import com.pelrovan.ifootagemoco.bean.type.HostType;

public final class ServerTimeHost {
    private HostType host;
    private Long serverTime;

    public final HostType getHost() {
        return host;
    }

    public final Long getServerTime() {
        return serverTime;
    }

    public final void setHost(HostType hostType) {
        host = hostType;
    }

    public final void setServerTime(Long serverTime) {
        this.serverTime = serverTime;
    }
}

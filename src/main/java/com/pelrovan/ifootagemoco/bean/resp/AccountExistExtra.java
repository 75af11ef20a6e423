/*
 * Plain holder pairing a HostType with an existence flag. host starts as null and isExist as false
 * until set.
 */
package com.pelrovan.ifootagemoco.bean.resp;

import com.pelrovan.ifootagemoco.bean.type.HostType;

public final class AccountExistExtra {
    private HostType host;
    private boolean isExist;

    public final HostType getHost() {
        return host;
    }

    public final boolean isExist() {
        return isExist;
    }

    public final void setExist(boolean isExist) {
        this.isExist = isExist;
    }

    public final void setHost(HostType hostType) {
        host = hostType;
    }
}

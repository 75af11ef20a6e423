/*
 * Carries a running flag plus an untyped payload, which callers read either raw or converted to a
 * requested class. The flag and the payload are set independently, so a running state may have no
 * data.
 */
package com.pelrovan.ifootagemoco.bean.mini;

import com.pelrovan.ifootagemoco.utils.JsonUtils;

public final class LaunchExtRunning {
    private Object data;
    private boolean isRunning;

    public LaunchExtRunning(boolean isRunning) {
        this.isRunning = isRunning;
    }

    public final Object getData() {
        return this.data;
    }

    // Converts the stored data into an instance of the given type.
    public final <T> T getData(Class<T> cls) {
        Object data = this.data;
        // A missing payload short-circuits to null without calling JsonUtils, so callers must
        // handle null even when isRunning is true.
        if (data == null) {
            return null;
        }
        // The cast to T is unchecked; a result of the wrong type is only caught where the caller
        // assigns it.
        return (T) JsonUtils.cloneObject(cls, data);
    }

    public final boolean isRunning() {
        return this.isRunning;
    }

    public final void setData(Object data) {
        this.data = data;
    }

    public final void setRunning(boolean isRunning) {
        this.isRunning = isRunning;
    }

    public LaunchExtRunning(boolean isRunning, Object data) {
        this.isRunning = isRunning;
        this.data = data;
    }
}

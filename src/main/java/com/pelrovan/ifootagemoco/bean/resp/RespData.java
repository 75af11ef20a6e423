/*
 * Holds a response with a code, a message, a success flag and an untyped payload. The two typed
 * accessors turn the payload into a requested class or list through JsonUtils. Both return null
 * when no payload is set.
 */
package com.pelrovan.ifootagemoco.bean.resp;

import com.pelrovan.ifootagemoco.utils.JsonUtils;

import java.util.List;

public final class RespData {
    private String repCode;
    private Object repData;
    private String repMsg;
    private boolean success;

    public final Object getRepData() {
        return repData;
    }

    /**
     * Returns null without calling JsonUtils when repData is null. Otherwise it hands the payload
     * and the target class to JsonUtils.cloneObject and casts that result to T.
     */
    public final <T> T getRepData(Class<T> cls) {
        Object obj = repData;
        return (T) (obj != null ? JsonUtils.cloneObject(cls, obj) : null);
    }

    public final String getRepCode() {
        return repCode;
    }

    /**
     * Converts by serialising repData to JSON with JsonUtils.toJson and parsing that text as a
     * list of cls. Any exception on the way is printed and null is returned, so a null result can
     * mean either no payload or a failed conversion.
     */
    public final <T> List<T> getRepDataList(Class<T> cls) {
        Object obj = repData;
        if (obj != null) {
            try {
                return JsonUtils.fromJsonList(cls, JsonUtils.toJson(obj));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public final String getRepMsg() {
        return repMsg;
    }

    public final boolean getSuccess() {
        return success;
    }

    public final void setRepCode(String repCode) {
        this.repCode = repCode;
    }

    public final void setRepData(Object obj) {
        repData = obj;
    }

    public final void setRepMsg(String repMsg) {
        this.repMsg = repMsg;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }
}

/*
 * Wraps one response from a device address: an untyped data payload plus a NanoRespType tag, with
 * helpers that convert the payload through JsonUtils into a typed object or a typed list.
 */
package com.pelrovan.ifootagemoco.bean.nano.resp;

import com.pelrovan.ifootagemoco.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class NanoDataResp {
    private Object data;
    private String address;
    /**
     * respType is public as well as having accessors, so callers can also read and write it
     * directly.
     */
    public NanoRespType respType;

    public final Object getData() {
        return this.data;
    }

    /**
     * Returns null when no data is set; otherwise it passes the target class and the payload to
     * JsonUtils.cloneObject and casts the result to T.
     */
    public final <T> T getData(Class<T> classOfT) {
        Object data = this.data;
        if (data != null)
            return (T) JsonUtils.cloneObject(classOfT, data);
        return null;
    }

    public NanoDataResp(String address) {
        this.address = address;
    }

    public final String getAddress() {
        return this.address;
    }

    /**
     * Serializes the payload with JsonUtils.toJson and parses that text back as a list of
     * classOfT; with no data it returns a new empty list instead.
     */
    public final <T> List<T> getDataList(Class<T> classOfT) {
        if (data != null) {
            List<T> list = null;
            try {
                list = (List<T>)JsonUtils.fromJsonList(classOfT, JsonUtils.toJson(this.data));
            } catch (Exception e) {
                // A failed parse only prints the trace and leaves list null, so requireNonNull
                // then throws NullPointerException to the caller.
                e.printStackTrace();
            }

            Objects.requireNonNull(list);
            return list;
        } else {
            return new ArrayList();
        }
    }

    public final NanoRespType getRespType() {
        return this.respType;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setData(Object data) {
        this.data = data;
    }

    public final void setRespType(NanoRespType respType) {
        this.respType = respType;
    }

}

/*
 * Holds one response from a device: a MiniRespType, the device type, an address and an untyped
 * data payload. getData(Class) and getDataList turn the payload into a typed object or list
 * through JsonUtils. Subclasses add fields of their own.
 */
package com.pelrovan.ifootagemoco.bean.mini.resp;

import device.DeviceType;

import com.pelrovan.ifootagemoco.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MiniBaseResp {
    /**
     * Public and not set by the constructor, so it stays null until setRespType or a direct
     * assignment.
     */
    public MiniRespType respType;
    private DeviceType deviceType;
    private String address;
    private Object data;

    public final Object getData() {
        return this.data;
    }

    public final <T> T getData(Class<T> classOfT) {
        Object data = this.data;
        if (data != null) {
            // Null data returns null. Otherwise JsonUtils.cloneObject builds a classOfT from the
            // payload, and the cast to T is unchecked.
            return (T) JsonUtils.cloneObject(classOfT, data);
        }
        return null;
    }

    public MiniBaseResp(DeviceType deviceType, String address) {
        this.deviceType = deviceType;
        this.address = address;
    }

    public final String getAddress() {
        return this.address;
    }

    /**
     * Null data gives a new empty list. Otherwise the payload is written to JSON and parsed back
     * as a list of classOfT. If parsing throws, the stack trace is printed and requireNonNull then
     * throws NullPointerException, as it also does when fromJsonList returns null.
     */
    public final <T> List<T> getDataList(Class<T> classOfT) {
        List<T> it;
        Object data = this.data;
        if (data != null) {
            try {
                it = JsonUtils.fromJsonList(classOfT, JsonUtils.toJson(data));
            } catch (Exception e) {
                e.printStackTrace();
                it = null;
            }
            Objects.requireNonNull(it);
            return it;
        }
        return new ArrayList<>();
    }

    public final DeviceType getDeviceType() {
        return this.deviceType;
    }

    public final MiniRespType getRespType() {
        return this.respType;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setData(Object data) {
        this.data = data;
    }

    public final void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public final void setRespType(MiniRespType respType) {
        this.respType = respType;
    }
}

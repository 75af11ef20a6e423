/*
 * Mutable message pairing an int code with two untyped values, what and mObject. It can be built
 * empty or with a code, and the rest is filled through setters.
 */
package com.pelrovan.ifootagemoco.bean.mini.resp;

public final class MiniEvenMessage {
    private int code;
    /**
     * Both are plain Object and stay null until set, so readers must null-check and cast.
     */
    private Object mObject;
    private Object what;

    public MiniEvenMessage() {
    }

    public final int getCode() {
        return this.code;
    }

    public final Object getMObject() {
        return this.mObject;
    }

    public final Object getWhat() {
        return this.what;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setMObject(Object mObject) {
        this.mObject = mObject;
    }

    public final void setWhat(Object what) {
        this.what = what;
    }

    public MiniEvenMessage(int code) {
        this.code = code;
    }
}

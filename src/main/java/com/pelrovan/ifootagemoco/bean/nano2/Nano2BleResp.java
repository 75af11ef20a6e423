/*
 * Carries one response: a required Nano2Cmd, a payload of any type that may be null, and a
 * Bluetooth address and a Nano2RW value assigned after construction.
 */
package com.pelrovan.ifootagemoco.bean.nano2;

import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2Cmd;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RW;

import kotlin.jvm.internal.Intrinsics;

public final class Nano2BleResp {
    public String btAddress;

    private Nano2Cmd cmd;

    private Object data;
    public Nano2RW rw;

    public Nano2BleResp(Nano2Cmd cmd, Object data) {
        Intrinsics.checkNotNullParameter(cmd, "cmd");
        this.cmd = cmd;
        this.data = data;
    }

    /**
     * Throws UninitializedPropertyAccessException if btAddress was never set, whether through
     * setBtAddress or the public field.
     */
    public final String getBtAddress() {
        String btAddress = this.btAddress;
        if (btAddress != null) {
            return btAddress;
        }
        Intrinsics.throwUninitializedPropertyAccessException("btAddress");
        throw null;
    }

    public final Nano2Cmd getCmd() {
        return this.cmd;
    }

    public final Object getData() {
        return this.data;
    }

    /**
     * rw behaves the same way: reading it before setRw or a direct field assignment throws instead
     * of returning null.
     */
    public final Nano2RW getRw() {
        Nano2RW rw = this.rw;
        if (rw != null) {
            return rw;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rw");
        throw null;
    }

    public final void setBtAddress(String btAddress) {
        Intrinsics.checkNotNullParameter(btAddress, "<set-?>");
        this.btAddress = btAddress;
    }

    public final void setCmd(Nano2Cmd cmd) {
        Intrinsics.checkNotNullParameter(cmd, "<set-?>");
        this.cmd = cmd;
    }

    /**
     * Unlike the other setters, this one accepts null, which matches the nullable payload the
     * constructor allows.
     */
    public final void setData(Object data) {
        this.data = data;
    }

    public final void setRw(Nano2RW rw) {
        Intrinsics.checkNotNullParameter(rw, "<set-?>");
        this.rw = rw;
    }
}

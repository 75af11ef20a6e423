/*
 * Holds the AxisRsp, PackageCount and Progress ints of an Update1 response, each 0 until set.
 * AxisRsp here is a primitive, so unlike in Update it cannot be null and reads 0 when absent.
 */
package com.pelrovan.ifootagemoco.bean.nano.resp;

public class Update1 extends NanoBaseCMD {
    private int AxisRsp;
    private int PackageCount;
    private int Progress;

    public final int getAxisRsp() {
        return this.AxisRsp;
    }

    public final int getPackageCount() {
        return this.PackageCount;
    }

    public final int getProgress() {
        return this.Progress;
    }

    public final void setAxisRsp(int value) {
        this.AxisRsp = value;
    }

    public final void setPackageCount(int value) {
        this.PackageCount = value;
    }

    public final void setProgress(int value) {
        this.Progress = value;
    }
}

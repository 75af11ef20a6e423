/*
 * Request extending NanoBaseCMD holding Axis, FSize, PName, PackageSize and a byte array i_md5;
 * the constructor passes 0x33, decimal 51, to setSeril.
 */
package com.pelrovan.ifootagemoco.bean.nano.req;

import com.pelrovan.ifootagemoco.bean.nano.resp.NanoBaseCMD;

public class CmdUpdate extends NanoBaseCMD {
    private Integer Axis;
    private Integer FSize;
    private String PName;
    private Integer PackageSize;
    /**
     * The setter stores the caller's array reference and the getter returns that same reference,
     * so later changes to the array by either side show through this object.
     */
    private byte[] i_md5;

    public CmdUpdate() {
        setSeril(0x33);
    }

    public final Integer getAxis() {
        return this.Axis;
    }

    public final Integer getFSize() {
        return this.FSize;
    }

    public final byte[] getI_md5() {
        return this.i_md5;
    }

    public final String getPName() {
        return this.PName;
    }

    public final Integer getPackageSize() {
        return this.PackageSize;
    }

    public final void setAxis(Integer axis) {
        this.Axis = axis;
    }

    public final void setFSize(Integer fSize) {
        this.FSize = fSize;
    }

    public final void setI_md5(byte[] i_md5) {
        this.i_md5 = i_md5;
    }

    public final void setPName(String pName) {
        this.PName = pName;
    }

    public final void setPackageSize(Integer packageSize) {
        this.PackageSize = packageSize;
    }
}

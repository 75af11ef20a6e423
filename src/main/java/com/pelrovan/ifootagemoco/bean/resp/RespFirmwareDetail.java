/*
 * Wraps a single-firmware-version response: the usual repCode, repMsg and success envelope around
 * a FirmwareVersionEntity in repData. repCode, repMsg and success are protected, so subclasses can
 * assign them directly. repData is private and can only be reached through its getter and setter.
 */
package com.pelrovan.ifootagemoco.bean.resp;

public class RespFirmwareDetail {
    protected String repCode;
    private FirmwareVersionEntity repData;
    protected String repMsg;
    protected boolean success;

    public String getRepCode() {
        return repCode;
    }

    public FirmwareVersionEntity getRepData() {
        return repData;
    }

    public String getRepMsg() {
        return repMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setRepCode(String repCode) {
        this.repCode = repCode;
    }

    public void setRepData(FirmwareVersionEntity repData) {
        this.repData = repData;
    }

    public void setRepMsg(String repMsg) {
        this.repMsg = repMsg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}

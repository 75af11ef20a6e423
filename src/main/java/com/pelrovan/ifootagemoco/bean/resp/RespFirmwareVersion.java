/*
 * Wraps a response that carries one FirmwareVersionEntity as repData, plus repCode, repMsg and
 * success. Its members match RespFirmwareDetail, except that every field here is private. success
 * reads as false unless it is set.
 */
package com.pelrovan.ifootagemoco.bean.resp;

public class RespFirmwareVersion {

    private String repCode;
    private FirmwareVersionEntity repData;
    private String repMsg;
    private boolean success;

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

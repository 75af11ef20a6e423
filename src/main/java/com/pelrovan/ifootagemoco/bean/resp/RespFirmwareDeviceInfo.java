/*
 * Wraps a response whose repData is a list of FirmwareDeviceInfo, next to repCode, repMsg and a
 * success flag. The list is stored and returned as given, with no copy. It is null when never set,
 * and changes made through the returned list are visible in this object.
 */
package com.pelrovan.ifootagemoco.bean.resp;

import java.util.List;

public class RespFirmwareDeviceInfo {
    private String repCode;
    private List<FirmwareDeviceInfo> repData;
    private String repMsg;
    private boolean success;

    public String getRepCode() {
        return repCode;
    }

    public List<FirmwareDeviceInfo> getRepData() {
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

    public void setRepData(List<FirmwareDeviceInfo> repData) {
        this.repData = repData;
    }

    public void setRepMsg(String repMsg) {
        this.repMsg = repMsg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}

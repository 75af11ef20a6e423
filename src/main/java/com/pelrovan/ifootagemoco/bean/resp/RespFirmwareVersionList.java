/*
 * Wraps a response whose repData is a plain list of FirmwareVersionEntity, alongside repCode,
 * repMsg and success. Unlike RespFirmwareBaseData, it has no paging fields around the list. The
 * list is null until set, and success defaults to false.
 */
package com.pelrovan.ifootagemoco.bean.resp;

import java.util.List;

public class RespFirmwareVersionList {

    private String repCode;
    private List<FirmwareVersionEntity> repData;
    private String repMsg;
    private boolean success;

    public String getRepCode() {
        return repCode;
    }

    public List<FirmwareVersionEntity> getRepData() {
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

    public void setRepData(List<FirmwareVersionEntity> repData) {
        this.repData = repData;
    }

    public void setRepMsg(String repMsg) {
        this.repMsg = repMsg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}

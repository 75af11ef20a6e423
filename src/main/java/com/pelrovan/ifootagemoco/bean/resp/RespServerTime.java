/*
 * Maps a server-time response. Gson reads repCode, repMsg and success by their SerializedName
 * keys, and repData nests a RepData with a single serverTime value. The outer success is a
 * primitive and reads as false when absent.
 */
package com.pelrovan.ifootagemoco.bean.resp;

import com.google.gson.annotations.SerializedName;

public class RespServerTime {
    @SerializedName("repCode")
    private String repCode;
    @SerializedName("repData")
    private RepData repData;
    @SerializedName("repMsg")
    private String repMsg;
    @SerializedName("success")
    private boolean success;

    public String getRepCode() {
        return repCode;
    }

    public RepData getRepData() {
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

    public void setRepData(RepData repData) {
        this.repData = repData;
    }

    public void setRepMsg(String repMsg) {
        this.repMsg = repMsg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Only serverTime is mapped; Gson ignores any other keys inside repData.
     */
    public static class RepData {
        @SerializedName("serverTime")
        private Long serverTime;

        public Long getServerTime() {
            return serverTime;
        }

        public void setServerTime(Long serverTime) {
            this.serverTime = serverTime;
        }
    }
}

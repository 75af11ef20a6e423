package com.pelrovan.ifootagemoco.bean.resp;

import c5.c_2;

/**
 * Server time response. JSON keys are fixed by c_2, and success defaults to false when the key is
 * absent.
 */
public class RespServerTime {
    @c_2("repCode")
    private String repCode;
    @c_2("repData")
    private RepData repData;
    @c_2("repMsg")
    private String repMsg;
    @c_2("success")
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
     * serverTime is a boxed Long, so unboxing it when the value is missing throws
     * NullPointerException.
     */
    public static class RepData {
        @c_2("serverTime")
        private Long serverTime;

        public Long getServerTime() {
            return serverTime;
        }

        public void setServerTime(Long serverTime) {
            this.serverTime = serverTime;
        }
    }
}

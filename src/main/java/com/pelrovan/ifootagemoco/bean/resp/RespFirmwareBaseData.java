/*
 * Wraps a paged firmware list response. repCode, repMsg and a success flag sit beside repData,
 * whose RepDataDTO carries the current page, the page count, the total and the FirmwareBaseData
 * entries. No field carries SerializedName, so a Gson-style mapper matches JSON keys to the field
 * names exactly as written.
 */
package com.pelrovan.ifootagemoco.bean.resp;

import java.util.List;

public class RespFirmwareBaseData {
    private String repCode;
    private RepDataDTO repData;
    private String repMsg;
    /**
     * A primitive, so a response without this key reads as false.
     */
    private boolean success;

    public String getRepCode() {
        return repCode;
    }

    public RepDataDTO getRepData() {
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

    public void setRepData(RepDataDTO repData) {
        this.repData = repData;
    }

    public void setRepMsg(String repMsg) {
        this.repMsg = repMsg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * current, pages and total default to 0, and list defaults to null, when the response leaves
     * them out. The list is stored and returned by reference, with no copy.
     */
    public static class RepDataDTO {
        private int current;
        private List<FirmwareBaseData> list;
        private int pages;
        private int total;

        public int getCurrent() {
            return current;
        }

        public List<FirmwareBaseData> getList() {
            return list;
        }

        public int getPages() {
            return pages;
        }

        public int getTotal() {
            return total;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public void setList(List<FirmwareBaseData> list) {
            this.list = list;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setTotal(int total) {
            this.total = total;
        }

    }
}

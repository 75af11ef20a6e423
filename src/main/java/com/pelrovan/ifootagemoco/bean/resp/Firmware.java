/*
 * Plain record describing one firmware file, with string and int fields and a getter and setter
 * for each. The constructor gives every string field an empty string, so a freshly built instance
 * never returns null from a string getter. The int fields start at 0.
 */
package com.pelrovan.ifootagemoco.bean.resp;

public final class Firmware {
    private String enContent;
    /**
     * fileId, id, updateId, versionCode and size are separate ints with no relation enforced
     * between them here. Each starts at 0 and changes only through its own setter.
     */
    private int fileId;
    private String fileName;
    private String firmwareName;
    private int id;
    /**
     * Held as text only; nothing in this class computes or checks it.
     */
    private String md5;
    private int size;
    private String src;
    private int updateId;
    private int versionCode;
    private String versionName;
    private String zhContent;

    /**
     * Seven string fields are set to "" so that callers can read them before any setter runs.
     */
    public Firmware() {
        versionName = "";
        firmwareName = "";
        zhContent = "";
        enContent = "";
        fileName = "";
        src = "";
        md5 = "";
    }

    public final String getEnContent() {
        return enContent;
    }

    public final int getFileId() {
        return fileId;
    }

    public final String getFileName() {
        return fileName;
    }

    public final String getFirmwareName() {
        return firmwareName;
    }

    public final int getId() {
        return id;
    }

    public final String getMd5() {
        return md5;
    }

    public final int getSize() {
        return size;
    }

    public final String getSrc() {
        return src;
    }

    public final int getUpdateId() {
        return updateId;
    }

    public final int getVersionCode() {
        return versionCode;
    }

    public final String getVersionName() {
        return versionName;
    }

    public final String getZhContent() {
        return zhContent;
    }

    /**
     * Like every setter here, it stores the argument as given with no null or range check, so a
     * null passed in replaces the empty-string default.
     */
    public final void setEnContent(String enContent) {
        this.enContent = enContent;
    }

    public final void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public final void setFirmwareName(String firmwareName) {
        this.firmwareName = firmwareName;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setMd5(String md5) {
        this.md5 = md5;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    public final void setSrc(String src) {
        this.src = src;
    }

    public final void setUpdateId(int updateId) {
        this.updateId = updateId;
    }

    public final void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public final void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public final void setZhContent(String zhContent) {
        this.zhContent = zhContent;
    }
}

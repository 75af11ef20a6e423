/*
 * Describes one firmware release entry: platform, title, type, a numeric update id, an update time
 * held as a long, and flags for mandatory update and publication. It is the element type of the
 * list inside RespFirmwareBaseData's paged data. The primitive fields default to 0 or false when
 * never set, so an entry lacking mustUpdate reads as optional and one lacking published reads as
 * unpublished.
 */
package com.pelrovan.ifootagemoco.bean.resp;

public class FirmwareBaseData {
    private String platform;

    private String title;

    private String type;

    private int updateId;

    private long updateTime;

    private boolean mustUpdate;

    private boolean published;

    public String getPlatform() {
        return platform;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getUpdateId() {
        return updateId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isMustUpdate() {
        return mustUpdate;
    }

    public boolean isPublished() {
        return published;
    }

    public void setMustUpdate(boolean mustUpdate) {
        this.mustUpdate = mustUpdate;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateId(int updateId) {
        this.updateId = updateId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

}

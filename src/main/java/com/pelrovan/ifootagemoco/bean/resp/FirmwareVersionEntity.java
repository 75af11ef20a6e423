/*
 * Groups a list of Firmware records with update metadata: a mustUpdate flag, platform, title, an
 * int updateId and a long updateTime. The constructor gives title and platform empty strings and
 * firmwares an empty ArrayList, so a new instance never returns null from these getters.
 */
package com.pelrovan.ifootagemoco.bean.resp;

import java.util.ArrayList;
import java.util.List;

public final class FirmwareVersionEntity {
    private List<Firmware> firmwares;
    private boolean mustUpdate;
    private String platform;
    private String title;
    private int updateId;
    private long updateTime;

    public FirmwareVersionEntity() {
        title = "";
        platform = "";
        // Starts as a fresh, mutable ArrayList for each instance, so getFirmwares can be iterated
        // or added to straight away.
        firmwares = new ArrayList<>();
    }

    public final List<Firmware> getFirmwares() {
        return firmwares;
    }

    public final boolean getMustUpdate() {
        return mustUpdate;
    }

    public final String getPlatform() {
        return platform;
    }

    public final String getTitle() {
        return title;
    }

    public final int getUpdateId() {
        return updateId;
    }

    public final long getUpdateTime() {
        return updateTime;
    }

    /**
     * Keeps the given list reference without copying it, so later changes the caller makes to that
     * list show through getFirmwares. Passing null replaces the empty list.
     */
    public final void setFirmwares(List<Firmware> list) {
        firmwares = list;
    }

    public final void setMustUpdate(boolean mustUpdate) {
        this.mustUpdate = mustUpdate;
    }

    public final void setPlatform(String platform) {
        this.platform = platform;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setUpdateId(int updateId) {
        this.updateId = updateId;
    }

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}

/*
 * Pairs an icon id with a device type for one device entry; neither the constructor nor
 * setDeviceType checks deviceType, so it can be null.
 */
package com.pelrovan.ifootagemoco.bean;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public final class HomeDeviceModel {
    private DeviceType deviceType;
    private int iconId;

    public HomeDeviceModel(int iconId, DeviceType deviceType) {
        this.iconId = iconId;
        this.deviceType = deviceType;
    }

    public final DeviceType getDeviceType() {
        return this.deviceType;
    }

    public final int getIconId() {
        return this.iconId;
    }

    public final void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public final void setIconId(int iconId) {
        this.iconId = iconId;
    }

    /**
     * Declaration order sets the ordinals: NANO_II is 0, NANO 1 and MINI 2.
     */
    public enum DeviceType {
        NANO_II,
        NANO,
        MINI;

        /**
         * Built once from values() when the enum class loads; getEntries returns that same list on
         * every call.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }
    }
}

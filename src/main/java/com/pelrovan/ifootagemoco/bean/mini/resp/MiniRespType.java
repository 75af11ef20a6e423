/*
 * Kinds of device response, each tied to an int value. Declaration order differs from value order:
 * CONTROL_STATUS_02 has value 2 but ordinal 3. A lookup must therefore compare getValue, not
 * ordinal().
 */
package com.pelrovan.ifootagemoco.bean.mini.resp;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum MiniRespType {
    MANUAL_LOCATION_01(1),
    TARGET_LOCATION_09(9),
    TARGET_CONTROL_0A(10),
    CONTROL_STATUS_02(2),
    TIMELAPSE_SET_03(3),
    VIDEO_SET_04(4),
    STOP_MOTION_SET_05(5),
    PANORAMA_07(7),
    GRID_08(8);
    
    /**
     * Built once in the static block from values(), so the entries keep declaration order, not
     * value order.
     */
    private static final EnumEntries ENTRIES;
    private final int value;

    static {
        ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    private MiniRespType(int value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}

/*
 * Names which of the two devices is connected: neither, both, only the slider, or only the X2.
 */
package com.pelrovan.ifootagemoco.bean.mini;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum MiniConnectStatus {
    ALL_DISCONNECTED,
    ALL_CONNECTED,
    ONLY_SLIDER,
    ONLY_X2,
    ;

    /**
     * Built once from values(), so getEntries returns the same shared list every time.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

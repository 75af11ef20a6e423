/*
 * Enum with three constants, Timeout, Bluetooth_disconnected and Out_of_range, exposing a cached
 * Kotlin EnumEntries list through getEntries.
 */
package com.pelrovan.ifootagemoco.bean.nano2.enmus;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SendDataErrorType {
    Timeout,
    Bluetooth_disconnected,
    Out_of_range;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

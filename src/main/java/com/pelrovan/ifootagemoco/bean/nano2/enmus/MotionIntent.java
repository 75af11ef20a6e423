/*
 * Enum with three constants, Previous, Next and Shoot, exposing a cached Kotlin EnumEntries list
 * through getEntries.
 */
package com.pelrovan.ifootagemoco.bean.nano2.enmus;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MotionIntent {
    Previous,
    Next,
    Shoot;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

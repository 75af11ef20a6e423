/*
 * Three stop-motion actions, Previous, Next and Shoot, with a Kotlin entries list built once from
 * values() and cached.
 */
package com.pelrovan.ifootagemoco.bean.nano2.enmus;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum StopMotionIntent {
    Previous,
    Next,
    Shoot;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

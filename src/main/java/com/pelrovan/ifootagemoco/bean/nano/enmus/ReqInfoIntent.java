/*
 * Gives Request and Received the integer codes 1 and 2. No constant uses 0, so each ordinal is one
 * less than its getValue.
 */
package com.pelrovan.ifootagemoco.bean.nano.enmus;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ReqInfoIntent {
    Request(1),
    Received(2);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final int value;

    ReqInfoIntent(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}

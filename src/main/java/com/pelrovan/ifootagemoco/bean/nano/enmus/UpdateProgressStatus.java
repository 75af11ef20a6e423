/*
 * Gives the update progress states integer codes 0, 1 and 2 in declaration order, so each ordinal
 * equals its code, read through getValue.
 */
package com.pelrovan.ifootagemoco.bean.nano.enmus;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum UpdateProgressStatus {
    Updating(0),
    UpdateCompleted(1),
    UpdateFailed(2);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final int value;

    UpdateProgressStatus(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}

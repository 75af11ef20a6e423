/*
 * Gives the three status constants integer codes 32, 33 and 255, read through getValue. Since
 * these do not start at 0, ordinal() cannot replace them.
 */
package com.pelrovan.ifootagemoco.bean.nano.enmus;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum StatusCode {
    NormalResp(32),
    MotorRunning(33),
    Fault(255);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final int value;

    StatusCode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}

/*
 * Gives the two torque operations integer codes, 0 for Cancel and 1 for Recovery, read through
 * getValue; each ordinal equals its code.
 */
package com.pelrovan.ifootagemoco.bean.nano.enmus;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum TorqueOperate {
    Cancel(0),
    Recovery(1);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final int value;

    TorqueOperate(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}

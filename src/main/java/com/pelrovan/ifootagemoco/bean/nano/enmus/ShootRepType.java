/*
 * Gives the Send and Received constants integer codes 0 and 1, read through getValue; each ordinal
 * equals its code.
 */
package com.pelrovan.ifootagemoco.bean.nano.enmus;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ShootRepType {
    Send(0),
    Received(1);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final int value;

    ShootRepType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}

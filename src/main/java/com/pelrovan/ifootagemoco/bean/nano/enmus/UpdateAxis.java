/*
 * Gives the three update axes integer codes, Slider 2, Pan 1 and Motor 3. Declaration order
 * differs from code order, so ordinal() does not match getValue.
 */
package com.pelrovan.ifootagemoco.bean.nano.enmus;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum UpdateAxis {
    Slider(2),
    Pan(1),
    Motor(3);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final int value;

    UpdateAxis(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}

/*
 * Ties each control platform constant to a fixed integer code, 160 for Phone and 161 for Camera,
 * which getValue returns.
 */
package com.pelrovan.ifootagemoco.bean.nano.enmus;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ControlPlatform {
    Phone(160),
    Camera(161);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final int value;

    ControlPlatform(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}

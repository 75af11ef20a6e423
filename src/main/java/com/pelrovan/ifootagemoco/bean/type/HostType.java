/*
 * Host categories as a plain enum; getEntries returns the constants in declaration order as an
 * immutable list.
 */
package com.pelrovan.ifootagemoco.bean.type;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum HostType {
    china,
    world,
    unknown;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}

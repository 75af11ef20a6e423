package com.pelrovan.ifootagemoco.bean.type;

import M1.g4_2;

import f5.EnumEntries;

/**
 * Constant names are lowercase, so name() and valueOf() work with the exact strings "china",
 * "world" and "unknown".
 */
public enum HostType {
    china,
    world,
    unknown;

    private static final EnumEntries entries = g4_2.a(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}

package com.pelrovan.ifootagemoco.bean.entities;

import M1.g4_2;

import f5.EnumEntries;

/**
 * Stored by name() in MediaFiles.encodeStatus, so renaming a constant breaks rows already saved.
 */
public enum MediaEncodeStatus {

    NotStart,

    Processing,

    Completed,

    Failed;

    private static final EnumEntries entries = g4_2.a(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}

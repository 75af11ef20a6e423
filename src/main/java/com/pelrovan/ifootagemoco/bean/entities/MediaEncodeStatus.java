package com.pelrovan.ifootagemoco.bean.entities;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Stored by name() in MediaFiles.encodeStatus, so renaming a constant breaks rows already saved.
 */
public enum MediaEncodeStatus {

    NotStart,

    Processing,

    Completed,

    Failed;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}

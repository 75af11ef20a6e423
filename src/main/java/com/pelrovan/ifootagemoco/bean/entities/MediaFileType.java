package com.pelrovan.ifootagemoco.bean.entities;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Stored by name() in MediaFiles.fileType, so a rename orphans saved values.
 */
public enum MediaFileType {

    Photos, Video;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}

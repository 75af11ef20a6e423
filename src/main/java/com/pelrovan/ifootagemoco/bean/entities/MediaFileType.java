package com.pelrovan.ifootagemoco.bean.entities;

import M1.g4_2;

import f5.EnumEntries;

/**
 * Stored by name() in MediaFiles.fileType, so a rename orphans saved values.
 */
public enum MediaFileType {

    Photos, Video;

    private static final EnumEntries entries = g4_2.a(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}

package com.pelrovan.ifootagemoco.bean.type;

import M1.g4_2;

import f5.EnumEntries;

/**
 * Constant names are the lowercase wire strings, so name() or valueOf() must see them exactly as
 * written.
 */
public enum PushEventType {
    force_quit,
    mesh_sequence_number,
    heart_beat,
    remote_control,
    mesh_transfer_status;

    private static final EnumEntries entries = g4_2.a(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}

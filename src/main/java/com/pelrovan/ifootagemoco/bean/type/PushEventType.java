/*
 * Push event kinds as a plain enum; the constants are lowercase, so name() returns each one
 * exactly as written.
 */
package com.pelrovan.ifootagemoco.bean.type;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum PushEventType {
    force_quit,
    mesh_sequence_number,
    heart_beat,
    remote_control,
    mesh_transfer_status;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}

/*
 * Enum with two constants, PhoneCamera and ManualJoystick, whose getEntries returns a Kotlin
 * EnumEntries list built once from values().
 */
package com.pelrovan.ifootagemoco.bean.nano2.enmus;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ControlBy {
    PhoneCamera,
    ManualJoystick;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

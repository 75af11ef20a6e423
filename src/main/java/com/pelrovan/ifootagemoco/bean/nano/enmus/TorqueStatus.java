/*
 * Converts between torque lock states and integer codes, 0 for Unlocked and 1 for Locked, with a
 * Companion lookup that maps a code back to a state.
 */
package com.pelrovan.ifootagemoco.bean.nano.enmus;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum TorqueStatus {
    Unlocked(0),
    Locked(1);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    /**
     * Shared Companion instance exposing getTorqueStatusByValue.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private final int value;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        // Falls back to Locked when no entry has the given value
        public final TorqueStatus getTorqueStatusByValue(int value) {
            // The first match wins: getTorqueStatusByValue(0) gives Unlocked, and any other code,
            // such as 2, gives Locked.
            for (TorqueStatus torqueStatus : TorqueStatus.values()) {
                if (torqueStatus.getValue() == value) {
                    return torqueStatus;
                }
            }
            return TorqueStatus.Locked;
        }
    }

    TorqueStatus(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}

package com.pelrovan.ifootagemoco.bean.nano.enmus;

import M1.g4_2;

import f5.a_2;

import m5.e_2;

/**
 * Unlocked is 0 and Locked is 1.
 */
public enum TorqueStatus {
    Unlocked(0),
    Locked(1);

    private static final a_2 entries = g4_2.a(values());
    public static final Companion Companion = new Companion((e_2) null);
    private final int value;

    public static final class Companion {
        public Companion(e_2 marker) {
            this();
        }

        private Companion() {
        }

        // Falls back to Locked when no entry has the given value
        public final TorqueStatus getTorqueStatusByValue(int value) {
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

    public static a_2 getEntries() {
        return entries;
    }
}

/*
 * Maps three access kinds, Read, Write and Report, to the byte values 6, 3 and 22. getValue gives
 * the byte for a constant, and Companion.getRW turns a received byte back into a constant.
 */
package com.pelrovan.ifootagemoco.bean.nano2.enmus;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Nano2RW {
    Read((byte) 6),
    Write((byte) 3),
    Report((byte) 22);
    
    private static final EnumEntries $ENTRIES;
    public static final Companion Companion;
    private final byte value;

    public static final class Companion {
        private Companion() {
        }

        // Unknown bytes fall back to Read
        public final Nano2RW getRW(byte b) {
            // Compares each constant's byte with b in declaration order. For example, getRW((byte)
            // 22) returns Report. Because Read is also the fallback, a result of Read may come
            // from byte 6 or from any unmatched byte.
            for (Nano2RW rw : Nano2RW.values()) {
                if (rw.getValue() == b) {
                    return rw;
                }
            }
            return Nano2RW.Read;
        }
    }

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(Nano2RW.values());
        Companion = new Companion();
    }

    private Nano2RW(byte value) {
        this.value = value;
    }

    public static EnumEntries<Nano2RW> getEntries() {
        return $ENTRIES;
    }

    public final byte getValue() {
        return this.value;
    }
}

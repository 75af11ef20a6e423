/*
 * Maps eight device run states to byte codes, 0 to 6 for Stop through Previewing and 12 for
 * TakingPhoto. Companion.getRunState converts an int code back to a state, and getValue gives the
 * byte for a state.
 */
package com.pelrovan.ifootagemoco.bean.nano2.enmus;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import java.util.Collection;

public enum Nano2RunState {
    Stop((byte) 0),
    Pause((byte) 1),
    KeepOn((byte) 2),
    BackOrigin((byte) 3),
    Run((byte) 4),
    PanoramaRotate((byte) 5),
    Previewing((byte) 6),
    TakingPhoto((byte) 12);

    private static final EnumEntries $ENTRIES;
    public static final Companion Companion;
    private final byte value;

    public static final class Companion {
        private Companion() {
        }

        // Unknown states fall back to Stop
        public final Nano2RunState getRunState(int i) {
            // Copies the cached entries into an array and scans it, matching i against each byte
            // widened to int. For example, getRunState(12) returns TakingPhoto. The codes 7 to 11
            // and any negative or larger value fall through to Stop, so Stop also stands for an
            // unrecognised state.
            Collection entries = Nano2RunState.getEntries();
            for (Nano2RunState state : (Nano2RunState[]) entries.toArray(new Nano2RunState[0])) {
                if (state.getValue() == i) {
                    return state;
                }
            }
            return Nano2RunState.Stop;
        }
    }

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(Nano2RunState.values());
        Companion = new Companion();
    }

    private Nano2RunState(byte value) {
        this.value = value;
    }

    public static EnumEntries<Nano2RunState> getEntries() {
        return $ENTRIES;
    }

    public final byte getValue() {
        return this.value;
    }
}

/*
 * Describes the run modes, each with two integer codes, phoneVal and nanoVal, and a string
 * resource id for its label. The Companion converts back to a constant by either code or by the
 * constant's name. Every lookup returns Timelapse when nothing matches.
 */
package com.pelrovan.ifootagemoco.bean.nano.enmus;

import kotlin.enums.EnumEntriesKt;

import com.pelrovan.ifootagemoco.R;

import kotlin.enums.EnumEntries;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum RunMode {
    /**
     * For every constant nanoVal is phoneVal plus one, so the same number means different modes in
     * the two schemes: 1 is Video as a phoneVal but Timelapse as a nanoVal.
     */
    Timelapse(0, 1, R.string.devTabTxt2),
    Video(1, 2, R.string.txt_mode_video),
    StopMotion(2, 3, R.string.devTabTxt3),
    SlowMotion(3, 4, R.string.devTabTxt5),
    Panorama(4, 5, R.string.mode_panorama);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private final int nanoVal;
    private final int phoneVal;
    private final int stringId;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        // Each lookup falls back to Timelapse when nothing matches
        public final RunMode getModeByNanoVal(int value) {
            // getModeByNanoVal(3) returns StopMotion, while 0 matches no nanoVal and falls back to
            // Timelapse.
            for (RunMode runMode : RunMode.values()) {
                if (runMode.getNanoVal() == value) {
                    return runMode;
                }
            }
            return RunMode.Timelapse;
        }

        public final RunMode getModeByPhoneVal(int value) {
            for (RunMode runMode : RunMode.values()) {
                if (runMode.getPhoneVal() == value) {
                    return runMode;
                }
            }
            return RunMode.Timelapse;
        }

        public final RunMode getModeByTypeName(String name) {
            // A null name throws here instead of reaching the Timelapse fallback.
            Intrinsics.checkNotNullParameter(name, "name");
            for (RunMode runMode : RunMode.values()) {
                // Matches the exact, case-sensitive constant name, so "Video" finds Video but
                // "video" gives Timelapse. Renaming a constant changes which strings this accepts.
                if (Intrinsics.areEqual(runMode.name(), name)) {
                    return runMode;
                }
            }
            return RunMode.Timelapse;
        }
    }

    RunMode(int phoneVal, int nanoVal, int stringId) {
        this.phoneVal = phoneVal;
        this.nanoVal = nanoVal;
        this.stringId = stringId;
    }

    public final int getPhoneVal() {
        return this.phoneVal;
    }

    public final int getNanoVal() {
        return this.nanoVal;
    }

    public final int getStringId() {
        return this.stringId;
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}

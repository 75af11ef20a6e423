/*
 * Offers three layout modes, SINGLE, HOR and VER, as settings entries. Each SceneModel takes its
 * icon and string ids from its Mode in the constructor. getList returns one entry per Mode in
 * declaration order.
 */
package com.pelrovan.ifootagemoco.bean.nano.settings;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SceneModel extends SettingsModel {
    public static final Companion Companion = new Companion(null);
    private Mode mode;
    /**
     * The constructor rejects a null mode through the Kotlin null check, which throws before any
     * field is set.
     */
    public SceneModel(Mode mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        this.mode = mode;
        // Each of the three Mode constants has a branch; a constant added without one would keep
        // icon and string ids of 0.
        if (mode == Mode.SINGLE) {
            setIconId(2131230969);
            setStringId(2131886753);
        } else if (mode == Mode.HOR) {
            setIconId(2131230970);
            setStringId(2131886754);
        } else if (mode == Mode.VER) {
            setIconId(2131230971);
            setStringId(2131886755);
        }
    }

    public final Mode getMode() {
        return this.mode;
    }

    /**
     * Only the mode is replaced; the ids still reflect the mode passed to the constructor.
     */
    public final void setMode(Mode mode) {
        Intrinsics.checkNotNullParameter(mode, "<set-?>");
        this.mode = mode;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Builds new SceneModel objects on each call, in the order SINGLE, HOR, VER.
         */
        public final List<SceneModel> getList() {
            ArrayList arrayList = new ArrayList();
            for (Mode mode : Mode.values()) {
                arrayList.add(new SceneModel(mode));
            }
            return arrayList;
        }
    }

    /**
     * Unlike the other mode enums here, Mode carries no type code and has no lookup, so only its
     * constants and their order identify it.
     */
    public enum Mode {
        SINGLE,HOR,VER;
        private static final EnumEntries ENTRIES=EnumEntriesKt.enumEntries(values());

        public static EnumEntries getEntries() {
            return ENTRIES;
        }
    }
}

/*
 * Builds a selectable settings entry for one AWBMode: it chooses the entry's icon and string ids
 * and, for five of the modes, a fixed int value. getList creates one AWBModel per AWBMode constant
 * in declaration order. The list therefore has seven entries whose positions line up with
 * AWBMode.values().
 */
package com.pelrovan.ifootagemoco.bean.nano.settings;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AWBModel extends SettingsModel {
    public static final Companion Companion = new Companion(null);
    private AWBMode mode;
    /**
     * Nullable. It stays null for AWB and MANUAL, which get no preset, so callers must check it
     * before unboxing. The other modes start with 5500, 6000, 7500, 3000 or 4000.
     */
    private Integer value;
    public AWBModel(AWBMode mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        this.mode = mode;
        // The branches compare enum identities, and each of the seven constants reaches exactly
        // one branch.
        if (mode == AWBMode.AWB) {
            setIconId(2131230938);
            setStringId(2131886122);
        } else if (mode == AWBMode.MANUAL) {
            setIconId(2131230953);
            setStringId(2131886409);
        } else if (mode == AWBMode.DAYLIGHT) {
            setIconId(2131230972);
            setStringId(2131886799);
            this.value = 5500;
        } else if (mode == AWBMode.CLOUDY_DAYLIGHT) {
            setIconId(2131230954);
            setStringId(2131886559);
            this.value = 6000;
        } else if (mode == AWBMode.SHADE) {
            setIconId(2131230967);
            setStringId(2131886742);
            this.value = 7500;
        } else if (mode == AWBMode.INCANDESCENT) {
            setIconId(2131230942);
            setStringId(2131886348);
            this.value = 3000;
        } else if (mode == AWBMode.FLUORESCENT) {
            setIconId(2131230940);
            setStringId(2131886310);
            this.value = 4000;
        }
    }

    public final AWBMode getMode() {
        return this.mode;
    }

    public final Integer getValue() {
        return this.value;
    }

    /**
     * Only replaces mode; the icon id, string id and value keep what the constructor chose for the
     * earlier mode.
     */
    public final void setMode(AWBMode mode) {
        Intrinsics.checkNotNullParameter(mode, "<set-?>");
        this.mode = mode;
    }

    public final void setValue(Integer num) {
        this.value = num;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Each call returns a fresh list of new models, so changes made to one list's entries do
         * not show up in another call's result.
         */
        public final List<AWBModel> getList() {
            ArrayList arrayList = new ArrayList();
            for (AWBMode mode : AWBMode.values()) {
                arrayList.add(new AWBModel(mode));
            }
            return arrayList;
        }
    }
}

/*
 * Turns a LampMode into a settings entry that carries its icon and string ids. getList offers a
 * fixed two-entry subset of the modes.
 */
package com.pelrovan.ifootagemoco.bean.nano.settings;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LampModel extends SettingsModel {
    public static final Companion Companion = new Companion(null);
    private LampMode mode;
    public LampModel(LampMode mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        this.mode = mode;
        // Each of the four constants has its own branch, so BRIGHT and ON get distinct ids even
        // though they share type code 2.
        if (mode == LampMode.BRIGHT) {
            setIconId(2131230948);
            setStringId(2131886374);
        } else if (mode == LampMode.AUTO) {
            setIconId(2131230947);
            setStringId(2131886120);
        } else if (mode == LampMode.OFF) {
            setIconId(2131230949);
            setStringId(2131886375);
        } else if (mode == LampMode.ON) {
            setIconId(2131230950);
            setStringId(2131886376);
        }
    }

    public final LampMode getMode() {
        return this.mode;
    }

    /**
     * Only the mode changes; the icon and string ids stay as the constructor set them.
     */
    public final void setMode(LampMode lampMode) {
        Intrinsics.checkNotNullParameter(lampMode, "<set-?>");
        this.mode = lampMode;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * The list holds only OFF, then ON. AUTO and BRIGHT can still be built through the
         * constructor, but they are not in this list.
         */
        public final List<LampModel> getList() {
            ArrayList arrayList = new ArrayList();
            arrayList.add(new LampModel(LampMode.OFF));
            arrayList.add(new LampModel(LampMode.ON));
            return arrayList;
        }
    }
}

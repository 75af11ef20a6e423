/*
 * Turns a ScaleMode into a settings entry that holds the ratio's width and height as small
 * integers, plus icon and string ids. getList builds one ScaleModel per ScaleMode constant in
 * declaration order, so index 0 is SCALE_16_9.
 */
package com.pelrovan.ifootagemoco.bean.nano.settings;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ScaleModel extends SettingsModel {
    public static final Companion Companion = new Companion(null);
    private ScaleMode mode;
    private int width;
    private int height;
    public ScaleModel(ScaleMode mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        this.mode = mode;
        // The 16 by 9 defaults cover a mode with no branch below; today each of the four constants
        // has one.
        this.width = 16;
        this.height = 9;
        // The width and height here repeat the numbers in the constant names, for example 3 and 2
        // for SCALE_3_2. Keep them in step with the name parsing in ScaleMode if a constant
        // changes.
        if (mode == ScaleMode.SCALE_16_9) {
            this.width = 16;
            this.height = 9;
            setIconId(2131230934);
            setStringId(2131886702);
        } else if (mode == ScaleMode.SCALE_1_1) {
            this.width = 1;
            this.height = 1;
            setIconId(2131230935);
            setStringId(2131886703);
        } else if (mode == ScaleMode.SCALE_4_3) {
            this.width = 4;
            this.height = 3;
            setIconId(2131230937);
            setStringId(2131886705);
        } else if (mode == ScaleMode.SCALE_3_2) {
            this.width = 3;
            this.height = 2;
            setIconId(2131230936);
            setStringId(2131886704);
        }
    }

    public final int getHeight() {
        return this.height;
    }

    public final ScaleMode getMode() {
        return this.mode;
    }

    public final int getWidth() {
        return this.width;
    }

    /**
     * The setters accept any int, including 0, and nothing checks them against the mode.
     */
    public final void setHeight(int i) {
        this.height = i;
    }

    /**
     * Changes only the mode; width, height and the ids stay as the constructor set them.
     */
    public final void setMode(ScaleMode scaleMode) {
        Intrinsics.checkNotNullParameter(scaleMode, "<set-?>");
        this.mode = scaleMode;
    }

    public final void setWidth(int i) {
        this.width = i;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final List<ScaleModel> getList() {
            ArrayList arrayList = new ArrayList();
            for (ScaleMode scaleMode : ScaleMode.values()) {
                arrayList.add(new ScaleModel(scaleMode));
            }
            return arrayList;
        }
    }
}

/*
 * Wraps one DelayParam as a settings entry, copying its value, string id and icon id when the
 * entry is built. getList builds one DelayModel per element of DelayParam.values(), in that order,
 * so the list follows the order of that array.
 */
package com.pelrovan.ifootagemoco.bean.nano.settings;

import com.pelrovan.ifootagemoco.bean.nano.enmus.DelayParam;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DelayModel extends SettingsModel {
    public static final Companion Companion = new Companion(null);
    private DelayParam mode;
    private int value;

    public DelayModel(DelayParam delayParam) {
        Intrinsics.checkNotNullParameter(delayParam, "mode");
        // The value is copied once. A later setMode call refreshes neither the value nor the ids,
        // so setValue is the only way here to change the value afterwards.
        this.value = delayParam.getValue();
        setStringId(delayParam.getStrId());
        setIconId(delayParam.getIconId());
        this.mode = delayParam;
    }

    public final DelayParam getMode() {
        return this.mode;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Swaps the referenced DelayParam without touching the copied value, string id or icon id.
     */
    public final void setMode(DelayParam delayParam) {
        Intrinsics.checkNotNullParameter(delayParam, "<set-?>");
        this.mode = delayParam;
    }

    public final void setValue(int i) {
        this.value = i;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final List<DelayModel> getList() {
            ArrayList arrayList = new ArrayList();
            for (DelayParam delayParam : DelayParam.values()) {
                arrayList.add(new DelayModel(delayParam));
            }
            return arrayList;
        }
    }
}

package com.pelrovan.ifootagemoco.bean.nano2.enmus;

import com.bumptech.glide.d_2;

import kotlin.enums.EnumEntries;

public enum StopMotionIntent {
    Previous,
    Next,
    Shoot;

    /**
     * Built once from values(), so the entries follow declaration order: Previous, Next, Shoot.
     */
    private static final EnumEntries $ENTRIES = d_2.q(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

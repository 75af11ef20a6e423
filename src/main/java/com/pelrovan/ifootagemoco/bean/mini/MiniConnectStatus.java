package com.pelrovan.ifootagemoco.bean.mini;

import M1.g4_2;

import f5.a_2;

public enum MiniConnectStatus {
    ALL_DISCONNECTED,
    ALL_CONNECTED,
    ONLY_SLIDER,
    ONLY_X2,
    ;

    /**
     * Built once from values(), so it follows declaration order; reordering constants changes that
     * order.
     */
    private static final a_2 $ENTRIES = g4_2.a(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}

/*
 * Plain mutable holder pairing a guide's display title with its guide type, both kept as non-null
 * strings by the constructor and by each setter.
 */
package com.pelrovan.ifootagemoco.bean;

import kotlin.jvm.internal.Intrinsics;

public final class UserGuideRes {
    private String guideType;
    private String title;

    public UserGuideRes(String title, String guideType) {
        // Kotlin null checks throw on a null argument, so neither field can ever hold null.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(guideType, "guideType");
        this.title = title;
        this.guideType = guideType;
    }

    public final String getGuideType() {
        return this.guideType;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setGuideType(String guideType) {
        Intrinsics.checkNotNullParameter(guideType, "<set-?>");
        this.guideType = guideType;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }
}

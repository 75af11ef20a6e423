/*
 * Pairs a left and a right KeyPoint and passes the set check and the reset to both of them.
 */
package com.pelrovan.ifootagemoco.bean.nano2;

import kotlin.jvm.internal.Intrinsics;

public final class TargetPoints {
    private KeyPoint leftView;
    private KeyPoint rightView;

    public TargetPoints(KeyPoint leftView, KeyPoint rightView) {
        Intrinsics.checkNotNullParameter(leftView, "leftView");
        Intrinsics.checkNotNullParameter(rightView, "rightView");
        this.leftView = leftView;
        this.rightView = rightView;
    }

    public final KeyPoint getLeftView() {
        return this.leftView;
    }

    public final KeyPoint getRightView() {
        return this.rightView;
    }

    /**
     * True only when both views report set. A single unset view makes the whole pair unset.
     */
    public final boolean isHaveSet() {
        return this.leftView.isHaveSet() && this.rightView.isHaveSet();
    }

    /**
     * Calls reset on the current KeyPoint objects instead of replacing them, so the objects
     * returned by getLeftView and getRightView are the ones that get reset.
     */
    public final void reset() {
        this.leftView.reset();
        this.rightView.reset();
    }

    public final void setLeftView(KeyPoint leftView) {
        Intrinsics.checkNotNullParameter(leftView, "<set-?>");
        this.leftView = leftView;
    }

    public final void setRightView(KeyPoint rightView) {
        Intrinsics.checkNotNullParameter(rightView, "<set-?>");
        this.rightView = rightView;
    }
}

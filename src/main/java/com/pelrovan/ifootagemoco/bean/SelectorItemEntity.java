/*
 * Describes one choice in a selector: the label text, an optional attached object, and whether the
 * choice is enabled.
 */
package com.pelrovan.ifootagemoco.bean;

import kotlin.jvm.internal.Intrinsics;

public final class SelectorItemEntity {
    /**
     * Defaults to true in the one- and two-argument constructors; only the three-argument
     * constructor or setEnabled can make an item disabled.
     */
    private boolean isEnabled;
    /**
     * Null after the text-only constructor. The other two constructors reject null, yet setItemObj
     * accepts it.
     */
    private Object itemObj;
    private String text;

    public SelectorItemEntity(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.isEnabled = true;
        this.text = text;
    }

    public final Object getItemObj() {
        return this.itemObj;
    }

    public final String getText() {
        return this.text;
    }

    public final boolean isEnabled() {
        return this.isEnabled;
    }

    public final void setEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public final void setItemObj(Object itemObj) {
        this.itemObj = itemObj;
    }

    public final void setText(String text) {
        Intrinsics.checkNotNullParameter(text, "<set-?>");
        this.text = text;
    }

    public SelectorItemEntity(String text, Object itemObj) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(itemObj, "itemObj");
        this.isEnabled = true;
        this.text = text;
        this.itemObj = itemObj;
    }

    public SelectorItemEntity(String text, Object itemObj, boolean isEnabled) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(itemObj, "itemObj");
        this.text = text;
        this.itemObj = itemObj;
        this.isEnabled = isEnabled;
    }
}

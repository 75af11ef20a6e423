package com.pelrovan.ifootagemoco.bean;

import m5.Intrinsics;

/**
 * isEnabled is true unless the three-argument constructor sets it otherwise.
 */
public final class SelectorItemEntity {
    private boolean isEnabled;
    private Object itemObj;
    private String text;

    /**
     * itemObj stays null with this constructor until setItemObj is called. The other two
     * constructors fill it from their arguments.
     */
    public SelectorItemEntity(String text) {
        Intrinsics.f("text", text);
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
        Intrinsics.f("<set-?>", text);
        this.text = text;
    }

    public SelectorItemEntity(String text, Object itemObj) {
        Intrinsics.f("text", text);
        Intrinsics.f("itemObj", itemObj);
        this.isEnabled = true;
        this.text = text;
        this.itemObj = itemObj;
    }

    public SelectorItemEntity(String text, Object itemObj, boolean isEnabled) {
        Intrinsics.f("text", text);
        Intrinsics.f("itemObj", itemObj);
        this.text = text;
        this.itemObj = itemObj;
        this.isEnabled = isEnabled;
    }
}

/*
 * Wraps dialog views that were already found so that they can be passed around as one ViewBinding
 * and read by position.
 */
package app.macro;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Layout binding of a root view and up to four child views, read in order as first, second,
 * third and fourth. The kind tells which dialog layout filled it. The five-view edit dialog
 * also reads its second view, the text field, as input.
 */
public final class MacroBinding implements ViewBinding {
    /**
     * getRoot returns this field; the child fields are typed Object, so readers cast them to the
     * view class they expect.
     */
    public final View root;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object input;
    public final int kind;

    /**
     * Four-view layouts: fourth and input stay null, and the kind given by the caller is kept.
     */
    public MacroBinding(View root, Object first, Object second, Object third, int kind) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = null;
        this.input = null;
        this.kind = kind;
    }

    /**
     * Five-view layout: kind is always 0, and input is the same object as second, so both fields
     * reach the text field.
     */
    public MacroBinding(View root, Object first, Object second, Object third, Object fourth) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.input = second;
        this.kind = 0;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}

/*
 * Holds two shared constant arrays of int ids; arrays stay mutable, so callers must leave their
 * contents unchanged.
 */
package ui.attrs;

public abstract class StyleableIds {

    public static final int[] PAIR_ATTRS = {2130969300, 2130969752};

    public static final int[] GRAVITY_ATTRS = {16842931, 2130969312, 2130969313, 2130969314, 2130969363, 2130969373, 2130969374};
}

/*
 * A plain pair of an int and an object, both fixed at construction; nothing here reads or changes
 * them.
 */
package holders;

/**
 * Holds an included layout (a spacer row of the control screen) by its root view; kind names the
 * included layout the holder was made for.
 */
public final class ViewSlotHolder {

    public final int kind;

    public final Object root;

    public ViewSlotHolder(int kind, Object root) {
        this.kind = kind;
        this.root = root;
    }
}

/*
 * The numbers run opposite to the letters, so the enum's ordinal is never the value to send.
 */
package mini;

/**
 * The point of the target screen that both devices are sent back to. mode is the point number the
 * devices expect in the move command: 2 for A (the left point), 1 for B (the right point).
 */
public enum BackTarget {
    BackA(2),
    BackB(1);

    public final int mode;

    BackTarget(int mode) {
        this.mode = mode;
    }
}

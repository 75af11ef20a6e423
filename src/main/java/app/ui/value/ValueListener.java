/*
 * Untyped single-value callback; the receiver casts value to whatever it expects.
 */
package app.ui.value;

/** Receives one value from a worker (the face picked by the tracker's selection). */
public interface ValueListener {
    void dispatch(Object value);
}

/*
 * Single-method callback that hands back a result as an untyped Object.
 */
package app.nano.popup;

public interface ResultCallback {
    void onResult(final Object result);
}

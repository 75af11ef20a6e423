package app.dialog;

/**
 * The callback a progress dialog (MultiTypeDialog type 3) is built with. The dialog only checks that it
 * is there when it closes.
 */
public interface ProgressCallback {
}

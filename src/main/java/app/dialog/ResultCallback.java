/*
 * Receives the chosen list item's value, then the dialog's dismissal.
 */
package app.dialog;

public interface ResultCallback {
    void onDismiss();

    void onResult(Object result);
}

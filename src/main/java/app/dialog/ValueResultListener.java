/*
 * Receives the final percent-mode value, followed by notice of dismissal.
 */
package app.dialog;

public interface ValueResultListener {
    void onDismiss();

    void onValueSelected(int i);
}

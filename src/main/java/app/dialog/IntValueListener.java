/*
 * Receives the integer a picker dialog settles on, then its dismissal.
 */
package app.dialog;

public interface IntValueListener {
    void onDismiss();

    void onValueSelected(int i);
}

/*
 * Callback that MessageDialog calls with itself after closing on confirm.
 */
package app.dialog;

public interface ResultListener {
    void onConfirm(BaseDialog dialog);
}

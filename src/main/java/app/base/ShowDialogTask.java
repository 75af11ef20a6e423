/*
 * Replaces the host activity's message dialog with a new MultiTypeDialog built from the stored
 * title, message and cancelable flag, then shows it.
 */
package app.base;

import android.app.Dialog;

import app.camera.settings.MultiTypeDialog;

public final class ShowDialogTask implements Runnable {
    public final boolean cancelable;
    public final BaseActivity host;
    public final String message;
    public final String title;

    public ShowDialogTask(BaseActivity host, String title, String message, boolean cancelable) {
        this.host = host;
        this.title = title;
        this.message = message;
        this.cancelable = cancelable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Dismissing the old dialog first keeps it from staying on screen once its reference is
        // overwritten.
        Dialog dialog = this.host.messageDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        this.host.messageDialog = new MultiTypeDialog(this.host, this.title, this.message, this.cancelable);
        this.host.messageDialog.show();
    }
}

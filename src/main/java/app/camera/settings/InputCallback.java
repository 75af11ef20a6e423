/*
 * Receives a text-input dialog's confirmed text, plus a dismiss hook.
 */
package app.camera.settings;

import app.dialog.BaseDialog;

public interface InputCallback {

    void onConfirm(BaseDialog dialog, String text);

    void onDismiss();
}

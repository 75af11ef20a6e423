/*
 * Callback that receives the dialog whose confirm button was clicked.
 */
package app.camera.settings;

import app.dialog.BaseDialog;

public interface DialogResultListener {
    void onConfirm(BaseDialog result);
}

/*
 * Confirm handler that closes the dialog it is given and then the activity's choice dialog, when
 * one is open.
 */
package app.base;

import app.camera.settings.DialogResultListener;
import app.dialog.BaseDialog;

import java.util.List;

/**
 * Confirm listener of BaseActivity.showResult (kind 0): confirming closes the dialog and the
 * activity's choice dialog.
 */
public final class Camera2Renderer implements DialogResultListener {
    public final int kind;
    public final BaseActivity activity;
    public final List result;

    public Camera2Renderer(BaseActivity activity, int kind, List result) {
        this.activity = activity;
        this.kind = kind;
        this.result = result;
    }

    @Override
    public void onConfirm(BaseDialog dialog) {
        dialog.dismiss();
        // choiceDialog may be null when no choice dialog was shown; then only the passed dialog
        // closes.
        if (this.activity.choiceDialog != null) {
            this.activity.choiceDialog.dismiss();
        }
    }
}

/*
 * Any click dismisses the dialog this listener was built with; the click does not depend on the
 * kind and never reads the clicked view.
 */
package app.view;

import android.view.View;

import app.camera.settings.MultiTypeDialog;

/**
 * Click listener of a dialog's close button; kind 9 is the saved-targets list dialog, which closes.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final MultiTypeDialog dialog;

    public ViewClickListener(int kind, MultiTypeDialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}

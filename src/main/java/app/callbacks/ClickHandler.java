/*
 * Click listener that dismisses its MessageDialog on any click; kind is stored, but every kind
 * closes the dialog the same way.
 */
package app.callbacks;

import android.view.View;

import app.camera.settings.MessageDialog;

/**
 * Click listener; kind 17 is the zoom dialog's root, where a tap outside the zoom control closes
 * the dialog.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final MessageDialog dialog;

    public ClickHandler(int kind, MessageDialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}

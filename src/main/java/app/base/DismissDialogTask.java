/*
 * Runs on a BaseActivity to close its dialogs by mode: 0 dismisses the message dialog, 1 hands the
 * progress dialog's text to onResultText before closing both, and any other value dismisses the
 * progress dialog.
 */
package app.base;

import android.app.Dialog;

import app.camera.settings.MessageDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogTask implements Runnable {
    public final int mode;
    public final BaseActivity owner;

    public DismissDialogTask(BaseActivity activity, int mode) {
        this.mode = mode;
        owner = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                BaseActivity activity = owner;
                Dialog dialog = activity.messageDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The field is cleared even when it was already null, so later null checks on it
                // see no dialog.
                activity.messageDialog = null;
                break;
            }
            case 1: {
                BaseActivity activity = owner;
                Dialog dialog = activity.progressDialog;
                if (dialog != null) {
                    // Text is delivered only while the dialog is showing; a hidden dialog is
                    // dropped without calling onResultText.
                    if (dialog.isShowing()) {
                        MessageDialog inputDialog = activity.progressDialog;
                        Intrinsics.checkNotNull(inputDialog);
                        String text = (String) inputDialog.data;
                        // A null data value is passed on as an empty string, so onResultText never
                        // receives null.
                        if (text == null) {
                            text = "";
                        }
                        activity.onResultText(text);
                        dialog.dismiss();
                    }
                    // Cleared whether or not it was showing, so a stale reference is not kept.
                    activity.progressDialog = null;
                }
                Dialog messageDialog = activity.messageDialog;
                if (messageDialog != null) {
                    messageDialog.dismiss();
                }
                activity.messageDialog = null;
                break;
            }
            default: {
                BaseActivity activity = owner;
                Dialog dialog = activity.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                activity.progressDialog = null;
                break;
            }
        }
    }
}

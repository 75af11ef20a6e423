/*
 * Handles clicks for a MultiTypeDialog's text input, and the action code given at construction
 * picks the behaviour. Action 0 clears the input's focus, hides the keyboard and dismisses the
 * dialog. Any other code clears focus and passes the dialog and the current input text to the
 * dialog's InputCallback.
 */
package app.camera.settings;

import app.media.internal.DeviceUtils;

import android.view.View;
import android.widget.EditText;

public final class InputClickListener implements android.view.View.OnClickListener {
    public final int action;

    public final MultiTypeDialog dialog;

    public InputClickListener(MultiTypeDialog multiTypeDialog, int i) {
        this.action = i;
        this.dialog = multiTypeDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                MultiTypeDialog multiTypeDialog = dialog;
                ((EditText)multiTypeDialog.getEditBinding().input).clearFocus();
                EditText editText = (EditText) multiTypeDialog.getEditBinding().input;
                DeviceUtils.hideKeyboard(multiTypeDialog.context, editText);
                multiTypeDialog.dismiss();
                return;
            }
            default: {
                MultiTypeDialog multiTypeDialog = dialog;
                ((EditText)multiTypeDialog.getEditBinding().input).clearFocus();
                // The callback field is cast to InputCallback; if none is set, nothing further
                // happens, and this path never dismisses the dialog.
                InputCallback inputCallback = (InputCallback)multiTypeDialog.callback;
                if (inputCallback != null)
                    inputCallback.onConfirm(multiTypeDialog, ((EditText)(multiTypeDialog.getEditBinding().input)).getText().toString());
                return;
            }
        }
    }
}

/*
 * Each button gets an instance built with its kind; whatever the kind, the click ends in the
 * dialog's dismissOverlay.
 */
package o4;

import android.view.View;

import com.pelrovan.ifootagemoco.ui.dialog.EditDialog;

/**
 * Click listener of ui/dialog/EditDialog's buttons; kind 0 is the close button, kind 1 the "no"
 * button. Both close the dialog through dismissOverlay (which first only hides the keyboard while
 * the field has focus).
 */
public final class EditDialogClickListener implements View.OnClickListener {
    public final EditDialog dialog;
    public final int kind;

    public EditDialogClickListener(EditDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Both cases fall through into default, so a kind meant to act differently needs its own
        // case with a break.
        switch (kind) {
            case 0:
            case 1:
            default:
                dialog.dismissOverlay();
                break;
        }
    }
}

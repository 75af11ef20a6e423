package A4;

import android.view.View;

import com.pelrovan.ifootagemoco.ui2.dialog.BaseCustomDialog;

import l4.HostContext;

/**
 * Click listener of the overlay dialogs; the kind tells what was clicked. Kind 5 is the host's
 * overlay layer around a dialog; kind 11 is ui/dialog/MsgDialog's confirm button.
 */
public final class AlertClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public AlertClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 11:
                // ui/dialog/MsgDialog's only button closes it
                ((BaseCustomDialog) target).dismissOverlay();
                return;
            default: {
                // A click on the overlay outside the dialog's content closes the dialog shown in it
                HostContext host = (HostContext) target;
                View child = host.overlayLayout.getChildAt(0);
                if (child instanceof BaseCustomDialog) {
                    ((BaseCustomDialog) child).dismissOverlay();
                }
                return;
            }
        }
    }
}

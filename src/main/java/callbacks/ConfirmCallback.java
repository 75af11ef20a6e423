/*
 * Fills ResultListener with an onConfirm that does nothing, for dialogs whose button needs no
 * follow-up. kind is stored only to tell instances apart.
 */
package callbacks;

import app.dialog.BaseDialog;
import app.dialog.ResultListener;

/**
 * Button callback of a message dialog that only informs: the dialog closes itself and nothing else
 * happens. kind only tells the showing call site apart.
 */
public final class ConfirmCallback implements ResultListener {

    public final int kind;

    public ConfirmCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConfirm(BaseDialog dialog) {
    }
}

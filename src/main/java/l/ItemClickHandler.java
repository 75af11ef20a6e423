/*
 * Passes a mode picked in ModeItemSelectorDialog's list out of the dialog, then closes the dialog;
 * onDismiss does nothing.
 */
package l;

import com.pelrovan.ifootagemoco.ui2.dialog.ModeItemSelectorDialog;

import app.listener.ModeSelectedListener;

/**
 * Row listener of ModeItemSelectorDialog's list (kind 25): a picked mode becomes the dialog's selected
 * position, goes to the dialog's listener, and the dialog closes.
 */
public final class ItemClickHandler implements ModeSelectedListener {
    public final int kind;
    public final Object target;

    public ItemClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onValueChanged(int index, Object value) {
        // kind is never checked, so target must be a ModeItemSelectorDialog or this cast throws.
        ModeItemSelectorDialog dialog = (ModeItemSelectorDialog) this.target;
        // The position is stored before the listener runs, so the listener already sees the new
        // selection. With no listener set, the dialog still closes.
        dialog.selectedPosition = index;
        if (dialog.listener != null) {
            dialog.listener.onModeSelected(index, value);
        }
        dialog.dismissOverlay();
    }
}

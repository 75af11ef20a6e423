/*
 * Runnable that closes the ExportImgsDialog passed as target when run; the switch has only a
 * default branch, so every kind, not just 25, dismisses it.
 */
package A4;

import com.pelrovan.ifootagemoco.ui.dialog.ExportImgsDialog;

/**
 * Delayed task of ui/dialog/ExportImgsDialog, posted once its layout is ready; kind 25 closes the
 * export progress dialog it was posted for.
 */
public final class ExportImgsDismissRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ExportImgsDismissRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                ((ExportImgsDialog) target).dismissOverlay();
                break;
        }
    }
}

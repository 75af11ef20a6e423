/*
 * One-shot global layout listener for ManualActivity: on its first callback it removes itself from
 * one manual view's ViewTreeObserver and does nothing else. Action 0 picks thirdManualView, action
 * 1 secondManualView, and any other value firstManualView.
 */
package app.mini.callbacks;

import android.view.ViewTreeObserver;

import com.pelrovan.ifootagemoco.ui.activity.mini.ManualActivity;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int action;
    public final ManualActivity activity;

    public LayoutListener(ManualActivity manualActivity, int i) {
        this.action = i;
        this.activity = manualActivity;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.action) {
            case 0:
                // The action must name the view this listener was added to, since only that view's
                // observer is asked to remove it.
                this.activity.getBinding().thirdManualView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            case 1:
                this.activity.getBinding().secondManualView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            default:
                this.activity.getBinding().firstManualView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
        }
    }
}

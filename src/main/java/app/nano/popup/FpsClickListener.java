/*
 * Turns a click on one of the frame-rate rows into an onFpsSelected call that carries the rate
 * both as a number and as a label, then dismisses the popup.
 */
package app.nano.popup;

import android.view.View;

import app.mini.callbacks.FpsPickerCallback;

/** Forwards a frame-rate row click to the {@link FpsPickerCallback}, then dismisses the popup. */
public final class FpsClickListener implements View.OnClickListener {

    public final FpsPopup popup;

    /**
     * This is the row index from FpsPopup.setupListeners. Indexes 0 to 3 give 24, 25, 30 and 50.
     * Index 4, and any other value, falls to the default and gives 60.
     */
    public final int mode;

    public FpsClickListener(FpsPopup popup, int mode) {
        this.mode = mode;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0 ->  {
                FpsPickerCallback callback = popup.listener;
                // If no listener is set, the popup still closes; only the callback is skipped.
                if (callback != null) {
                    callback.onFpsSelected(24, "24fps");
                }
                // Dismissal comes after the callback, so the callback runs while the popup is
                // still showing.
                popup.dismiss();
            }
            case 1 ->  {
                FpsPickerCallback callback = popup.listener;
                if (callback != null) {
                    callback.onFpsSelected(25, "25fps");
                }
                popup.dismiss();
            }
            case 2 ->  {
                FpsPickerCallback callback = popup.listener;
                if (callback != null) {
                    callback.onFpsSelected(30, "30fps");
                }
                popup.dismiss();
            }
            case 3 ->  {
                FpsPickerCallback callback = popup.listener;
                if (callback != null) {
                    callback.onFpsSelected(50, "50fps");
                }
                popup.dismiss();
            }
            default ->  {
                FpsPickerCallback callback = popup.listener;
                if (callback != null) {
                    callback.onFpsSelected(60, "60fps");
                }
                popup.dismiss();
            }
        }
    }
}

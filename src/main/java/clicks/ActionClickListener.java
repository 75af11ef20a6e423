/*
 * Closes the picker popup it was built with when its button is tapped.
 */
package clicks;

import android.view.View;

import app.nano.popup.PickerPopup;

/**
 * The button of the timeline's point popup (kind 10): closes the popup.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final PickerPopup popup;

    public ActionClickListener(int kind, PickerPopup popup) {
        this.kind = kind;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        this.popup.dismiss();
    }
}

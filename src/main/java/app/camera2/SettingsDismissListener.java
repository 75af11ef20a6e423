/*
 * When the interval popup closes, copies its count, switch state and interval into
 * NanoControllerActivity's ControlSaveParams as buffer, bulb enable and exposure, then deselects
 * the interval row and redraws.
 */
package app.camera2;

import android.widget.PopupWindow;

import com.pelrovan.ifootagemoco.bean.nano.ControlSaveParams;
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoControllerActivity;

import app.nano.popup.IntervalPopup;

public final class SettingsDismissListener implements PopupWindow.OnDismissListener {
    public final NanoControllerActivity activity;
    public final IntervalPopup settings;

    public SettingsDismissListener(NanoControllerActivity nanoControllerActivity, IntervalPopup intervalPopup) {
        this.activity = nanoControllerActivity;
        this.settings = intervalPopup;
    }

    @Override
    public final void onDismiss() {
        int i = NanoControllerActivity.ZERO_INDEX;
        NanoControllerActivity nanoControllerActivity = this.activity;
        ControlSaveParams params = nanoControllerActivity.getControlSaveParams();
        // The popup's fields are read at dismissal, so any way of closing it commits whatever they
        // hold.
        params.setBuffer(this.settings.count);
        nanoControllerActivity.getControlSaveParams().setBulbEnable(this.settings.switchChecked);
        nanoControllerActivity.getControlSaveParams().setExposure(this.settings.interval);
        nanoControllerActivity.getBinding().intervalRow.setSelected(false);
        // updateUi runs after all three writes, so the screen shows the new settings together.
        nanoControllerActivity.updateUi();
    }
}

/*
 * Click handler for the five ManualActivity buttons, chosen by action: back, open the sensitivity
 * screen, open the timeline popup, and two that queue ManualRunnable work on miniHelper. The popup
 * lives in the activity's popupWindow field, so back closes an open popup before it closes the
 * screen, and reopening replaces the old popup. miniHelper must be set before either queue button
 * is pressed, or the click throws UninitializedPropertyAccessException.
 */
package app.mini.callbacks;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import controller.BaseController;
import app.media.internal.AppContainer;
import app.nano.popup.TimelinePopup;

import com.pelrovan.ifootagemoco.ui.activity.mini.ManualActivity;
import com.pelrovan.ifootagemoco.ui.activity.mini.MiniSensitivityActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ManualClickListener implements View.OnClickListener {
    public final int action;
    public final ManualActivity activity;

    public ManualClickListener(ManualActivity manualActivity, int i) {
        this.action = i;
        this.activity = manualActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                ManualActivity manualActivity = this.activity;
                int initialState = ManualActivity.INITIAL_STATE;
                PopupWindow popupWindow = manualActivity.popupWindow;
                // Back first closes a showing popup and stays on the screen; it finishes the
                // activity only when no popup is open.
                if (popupWindow == null || !popupWindow.isShowing()) {
                    manualActivity.finish();
                    return;
                }
                TimelinePopup timelinePopup = manualActivity.popupWindow;
                timelinePopup.dismiss();
                return;
            }
            case 1:
                // Opens MiniSensitivityActivity through the activity's permissionLauncher with no
                // extra.
                this.activity.launchActivity(this.activity.permissionLauncher, MiniSensitivityActivity.class, null);
                return;
            case 2: {
                ManualActivity manualActivity = this.activity;
                PopupWindow popupWindow = manualActivity.popupWindow;
                // Any open popup is dismissed before the new one is stored, so popupWindow only
                // ever refers to the newest TimelinePopup.
                if (popupWindow != null && popupWindow.isShowing()) {
                    TimelinePopup timelinePopup = manualActivity.popupWindow;
                    timelinePopup.dismiss();
                }
                TimelinePopup timelinePopup = new TimelinePopup(manualActivity, 1);
                AppContainer.instance.getClass();
                // The slider manager goes into device and the X2 manager into mTimelineData, both
                // taken from AppContainer.
                timelinePopup.device = AppContainer.getInstance().getSliderBleManager();
                timelinePopup.mTimelineData = AppContainer.getInstance().getX2BleManager();
                // The popup gets a transparent background, -1 (MATCH_PARENT) for width and height,
                // no focus, and outside touches; it is anchored under the title bar.
                timelinePopup.setBackgroundDrawable(new ColorDrawable(0));
                timelinePopup.setWidth(-1);
                timelinePopup.setHeight(-1);
                timelinePopup.setFocusable(false);
                timelinePopup.setOutsideTouchable(true);
                manualActivity.popupWindow = timelinePopup;
                timelinePopup.showAsDropDown(manualActivity.getBinding().titleBar);
                return;
            }
            case 3: {
                ManualActivity manualActivity = this.activity;
                BaseController baseController = manualActivity.miniHelper;
                if (baseController != null) {
                    // Queues ManualRunnable action 1 with code 3, which sends send0x01S1(0, 1)
                    // through the slider manager.
                    baseController.send(3, new ManualRunnable(manualActivity, 1));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("miniHelper");
                    throw null;
                }
            }
            default: {
                ManualActivity manualActivity = this.activity;
                BaseController baseController = manualActivity.miniHelper;
                if (baseController != null) {
                    // Any action above 3 queues ManualRunnable action 2, which sends
                    // sendCommand01X2(0, 0, 1) to the X2 manager.
                    baseController.send(3, new ManualRunnable(manualActivity, 2));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("miniHelper");
                    throw null;
                }
            }
        }
    }
}

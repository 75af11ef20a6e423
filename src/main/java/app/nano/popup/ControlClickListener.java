/*
 * Routes clicks from the video control popup to one of four actions, chosen by the index given at
 * construction: toggling the help text, marking slider point A or B, or reversing the run
 * direction. It reads the popup's binding and saveParams, and it reaches the camera activity
 * through popup.owner.activity to call its slider handlers and its BLE manager.
 */
package app.nano.popup;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.bean.nano.enmus.RunDirection;
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoCameraActivity;
import com.pelrovan.ifootagemoco.widget.IFootageSwitch;

public final class ControlClickListener implements View.OnClickListener {

    /**
     * 0 toggles help, 1 marks A and 2 marks B; any other value, such as the 3 the popup passes for
     * its direction button, flips the direction.
     */
    public final int switchingField;
    public final VideoControlPopup popup;

    public ControlClickListener(VideoControlPopup task, int i) {
        this.switchingField = i;
        this.popup = task;
    }

    @Override
    public final void onClick(View view) {
        switch (this.switchingField) {
            case 0:
                if (((TextView) popup.getBinding().helpText).getVisibility() == View.VISIBLE) {
                    ((TextView) popup.getBinding().helpText).setVisibility(View.GONE);
                    return;
                } else {
                    ((TextView) popup.getBinding().helpText).setVisibility(View.VISIBLE);
                    return;
                }
            // A point is marked only while the torque switch is checked; otherwise the click does
            // nothing.
            case 1:
                if (((IFootageSwitch) popup.getBinding().torqueSwitch).isChecked())
                    NanoCameraActivity.onSliderAClick(popup.owner.activity);

                return;
            case 2:
                if (((IFootageSwitch) popup.getBinding().torqueSwitch).isChecked())
                    NanoCameraActivity.onSliderBClick(popup.owner.activity);

                return;
            default:
                // isRunReady also selects the A and B buttons whose points are set, and the
                // direction stays unchanged until both points are set.
                if (popup.isRunReady()) {
                    boolean selected = ((ImageButton) popup.getBinding().directionButton).isSelected();
                    // The button's current selection picks the new direction: a selected button
                    // sends A_To_B and becomes unselected, and an unselected one sends B_To_A and
                    // becomes selected.
                    RunDirection runDirection = selected ? RunDirection.A_To_B : RunDirection.B_To_A;
                    ((ImageButton) popup.getBinding().directionButton).setSelected(!selected);
                    popup.saveParams.setVideoDirection(runDirection.getValue());
                    NanoCameraActivity activity = popup.owner.activity;
                    activity.getBleManager().sendExchangeDirection(activity.controlSaveParams.getVideoSliderA(),
                            activity.controlSaveParams.getVideoSliderB(), activity.controlSaveParams.getVideoPanA(),
                            activity.controlSaveParams.getVideoPanB(), runDirection);
                    return;
                }
                return;
        }
    }
}

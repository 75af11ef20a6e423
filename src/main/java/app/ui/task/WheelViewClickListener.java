/*
 * Handles taps on a two-point wheel panel. Index 0 toggles the mode button between direction mode
 * and synchronization mode, and any other index handles point B. In direction mode, zoom and value
 * editing are off and the run direction is B to A; in synchronization mode they are on and the
 * direction is A to B. In both modes the direction is forwarded through changeCallback, which must
 * be a NanoCameraCallbacks. Index 1 handles point A. Tapping a selected point button clears that
 * point. Tapping an unselected one captures zoom, and in wheel mode 1 the angle too, and marks the
 * button selected only when an angle was captured.
 */
package app.ui.task;

import android.view.View;
import android.widget.TextView;

import app.camera2.NanoCameraCallbacks;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.nano.enmus.RunDirection;
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoCameraActivity;
import com.pelrovan.ifootagemoco.widget.ParamsWheel;
import com.pelrovan.ifootagemoco.widget.ParamsWheelView;

public final class WheelViewClickListener implements View.OnClickListener {
    /**
     * Picks the branch: 0 toggles mode, 1 handles point A, and anything else handles point B.
     */
    public final int index;
    public final ParamsWheelView wheelView;

    public WheelViewClickListener(ParamsWheelView view, int index) {
        this.index = index;
        this.wheelView = view;
    }

    @Override
    public final void onClick(View it) {
        switch (index) {
            case 0:
                ParamsWheelView view = this.wheelView;
                TextView modeButton = view.modeButton;
                // The button is flipped first, so the check below reads the new state: selected
                // now means direction mode.
                modeButton.setSelected(!modeButton.isSelected());
                if (view.modeButton.isSelected()) {
                    modeButton.setText(R.string.mode_direction);
                    view.zoomEnabled = false;
                    view.valueEnabled = false;
                    view.direction = RunDirection.B_To_A;
                    ((NanoCameraCallbacks) view.changeCallback).setRunDirection(RunDirection.B_To_A);
                    // Direction mode refreshes from point A, and synchronization mode refreshes
                    // from point B.
                    view.wheel.refreshA();
                } else {
                    modeButton.setText(R.string.mode_synchronization);
                    view.zoomEnabled = true;
                    view.valueEnabled = true;
                    view.direction = RunDirection.A_To_B;
                    ((NanoCameraCallbacks) view.changeCallback).setRunDirection(RunDirection.A_To_B);
                    view.wheel.refreshB();
                }
                return;
            case 1:
                ParamsWheelView view2 = this.wheelView;
                boolean selected = view2.firstButton.isSelected();
                // Records whether an angle was captured. Outside wheel mode 1, only the zoom is
                // stored, the button stays unselected and the activity is not notified.
                boolean angleSet = false;
                if (selected) {
                    NanoCameraActivity activity = ((NanoCameraCallbacks) view2.changeCallback).activity;
                    // The activity is notified before the point is cleared.
                    NanoCameraActivity.onSliderAClick(activity);
                    // -999 marks the A angle as unset
                    ParamsWheel wheel = view2.wheel;
                    // The angle is set to -999 and the zoom to -1, then labels are repositioned
                    // and redrawn after each change.
                    wheel.angelA = -999.0f;
                    wheel.updateLabelPositions();
                    wheel.invalidate();
                    ParamsWheel zoomWheel = view2.wheel;
                    zoomWheel.zoomA = -1.0f;
                    zoomWheel.updateLabelPositions();
                    zoomWheel.invalidate();
                    view2.firstButton.setSelected(false);
                    view2.firstButton.setText(2131886722);
                } else {
                    if (view2.wheel.mode == 1) {
                        angleSet = true;
                        ParamsWheel wheel2 = view2.wheel;
                        // For example, offsetAngle 90 stores an A angle of 270, and offsetAngle
                        // 400 stores 40.
                        wheel2.angelA = Math.abs(wheel2.offsetAngle - 360.0f);
                        wheel2.updateLabelPositions();
                        wheel2.invalidate();
                    }
                    ParamsWheel zoomWheel2 = view2.wheel;
                    zoomWheel2.zoomA = zoomWheel2.getZoomValue();
                    zoomWheel2.updateLabelPositions();
                    zoomWheel2.invalidate();
                    if (!angleSet) {
                        return;
                    }
                    NanoCameraActivity activity2 = ((NanoCameraCallbacks) view2.changeCallback).activity;
                    // Saved pan and slider A are set to -1 before the activity is notified.
                    activity2.getControlSaveParams().setVideoPanA(-1);
                    activity2.getControlSaveParams().setVideoSliderA(-1);
                    NanoCameraActivity.onSliderAClick(activity2);
                    // Selected state and the button text change only after an angle has been
                    // captured.
                    view2.firstButton.setSelected(true);
                    view2.firstButton.setText(2131886165);
                }
                return;
            default:
                ParamsWheelView view3 = this.wheelView;
                boolean selected2 = view3.secondButton.isSelected();
                boolean angleSetB = false;
                if (selected2) {
                    NanoCameraActivity activity3 = ((NanoCameraCallbacks) view3.changeCallback).activity;
                    // Mirrors the point A branch for point B, notifying through onSliderBClick
                    // first.
                    NanoCameraActivity.onSliderBClick(activity3);
                    // -999 marks the B angle as unset
                    ParamsWheel wheel3 = view3.wheel;
                    wheel3.angelB = -999.0f;
                    wheel3.updateLabelPositions();
                    wheel3.invalidate();
                    ParamsWheel zoomWheel3 = view3.wheel;
                    zoomWheel3.zoomB = -1.0f;
                    zoomWheel3.updateLabelPositions();
                    zoomWheel3.invalidate();
                    view3.secondButton.setSelected(false);
                    view3.secondButton.setText(2131886723);
                } else {
                    if (view3.wheel.mode == 1) {
                        angleSetB = true;
                        ParamsWheel wheel4 = view3.wheel;
                        wheel4.angelB = Math.abs(wheel4.offsetAngle - 360.0f);
                        wheel4.updateLabelPositions();
                        wheel4.invalidate();
                    }
                    ParamsWheel zoomWheel4 = view3.wheel;
                    zoomWheel4.zoomB = zoomWheel4.getZoomValue();
                    zoomWheel4.updateLabelPositions();
                    zoomWheel4.invalidate();
                    if (!angleSetB) {
                        return;
                    }
                    NanoCameraActivity activity4 = ((NanoCameraCallbacks) view3.changeCallback).activity;
                    // Saved pan and slider B are set to -1, matching the A branch.
                    activity4.getControlSaveParams().setVideoPanB(-1);
                    activity4.getControlSaveParams().setVideoSliderB(-1);
                    NanoCameraActivity.onSliderBClick(activity4);
                    // selected2 is false on this path, so the button becomes selected, the same as
                    // the A branch.
                    view3.secondButton.setSelected(!selected2);
                    view3.secondButton.setText(2131886166);
                }
                return;
        }
    }
}

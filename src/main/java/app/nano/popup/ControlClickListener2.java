/*
 * Handles clicks on a timeline panel's controls, choosing the action by the mode fixed at
 * construction: 0 closes the popup, 1 toggles the cancel button and any other mode toggles the
 * back button. The two buttons are kept apart, since selecting one clears the other. Each toggle
 * calls sendCommand09X2 on the popup's mTimelineData, with a value taken from camSpeedSeekBar when
 * the button ends up selected and 3000 when it does not.
 */
package app.nano.popup;

import app.nano.ble.BleManager;
import app.media2.PanelBinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;

public final class ControlClickListener2 implements View.OnClickListener {
    public final int mode;
    public final TimelinePopup owner;

    public ControlClickListener2(TimelinePopup instance, int kind) {
        this.mode = kind;
        this.owner = instance;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                {
                this.owner.dismiss();
                break;
                }
            case 1:
                {
                final TimelinePopup popup = this.owner;
                PanelBinding panelBinding = popup.getPanelBinding();
                // Toggle: the new state is the opposite of what the button shows now.
                final boolean smartTrigger = !((ImageButton)popup.getPanelBinding().cancelButton).isSelected();
                ((ImageButton)panelBinding.cancelButton).setSelected(smartTrigger);

                // Only turning cancel on clears back; turning it off leaves back as it is.
                if (((ImageButton)popup.getPanelBinding().cancelButton).isSelected()) {
                    ((ImageButton)popup.getPanelBinding().backButton).setSelected(false);
                }
                final int progress = ((SeekBar)popup.getPanelBinding().camSpeedSeekBar).getProgress();

                // Selected adds 30 per progress step to 3000: progress 40 gives 40 * 3000 =
                // 120000, / 100.0f = 1200, so 4200 is sent.
                if (((ImageButton)popup.getPanelBinding().cancelButton).isSelected()) {
                    ((BleManager) popup.mTimelineData).sendCommand09X2(1, (int) (progress * 3000 / 100.0f + 3000), 3000, 0, 0, 0, 0, 0);
                }
                else {
                    ((BleManager) popup.mTimelineData).sendCommand09X2(1, 3000, 3000, 0, 0, 0, 0, 0);
                }

                break;
            }
            default:
                final TimelinePopup popup = this.owner;

                final PanelBinding panelBinding = popup.getPanelBinding();
                final boolean smartTrigger = !((ImageButton)popup.getPanelBinding().backButton).isSelected();
                ((ImageButton)panelBinding.backButton).setSelected(smartTrigger);

                if (((ImageButton)popup.getPanelBinding().backButton).isSelected()) {
                    ((ImageButton)popup.getPanelBinding().cancelButton).setSelected(false);
                }
                final int progress = ((SeekBar)popup.getPanelBinding().camSpeedSeekBar).getProgress();
                if (((ImageButton)popup.getPanelBinding().backButton).isSelected()) {
                    ((BleManager) popup.mTimelineData).sendCommand09X2(1, (int) (3000 - progress * 3000 / 100.0f), 3000, 0, 0, 0, 0, 0);
                }
                else {
                    ((BleManager) popup.mTimelineData).sendCommand09X2(1, 3000, 3000, 0, 0, 0, 0, 0);
                }

                break;
        }
    }
}

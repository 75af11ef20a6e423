/*
 * Applies a radio choice to the popup's timeline data and mirrors it on two button pairs. Modes 0
 * and 1 set the shooting mode and check scan or custom, while mode 2 and every other mode set the
 * display unit to 1 or 0 and check sleep or horizon.
 */
package app.nano.popup;

import android.view.View;
import android.widget.RadioButton;

public final class ModeClickListener implements View.OnClickListener {
    public final int mode;
    public final TimelinePopup owner;

    public ModeClickListener(final TimelinePopup instance, final int kind) {
        this.mode = kind;
        this.owner = instance;
    }

    @Override
    public final void onClick(final View view) {
        switch (mode) {
            case 0:
                {
                    final TimelinePopup popup = this.owner;
                    // The data is set first, then both buttons of the pair are set by hand, so
                    // afterwards exactly one of them is checked whatever grouping the layout gives
                    // them.
                    popup.getTimelineData().setShootingMode(0);
                    ((RadioButton) popup.getRadioBinding().scanModeButton).setChecked(true);
                    ((RadioButton) popup.getRadioBinding().customModeButton).setChecked(false);
                    break;
                }
            case 1:
                {
                    final TimelinePopup popup = this.owner;
                    popup.getTimelineData().setShootingMode(1);
                    ((RadioButton) popup.getRadioBinding().scanModeButton).setChecked(false);
                    ((RadioButton) popup.getRadioBinding().customModeButton).setChecked(true);
                    break;
                }
            case 2:
                {
                    final TimelinePopup popup = this.owner;
                    popup.getTimelineData().setDisplayUnit(1);
                    ((RadioButton) popup.getRadioBinding().sleepModeButton).setChecked(true);
                    ((RadioButton) popup.getRadioBinding().horizonModeButton).setChecked(false);
                    break;
                }
            // Every mode other than 0, 1 or 2 lands here, giving display unit 0 with horizon
            // checked.
            default:
                {
                    final TimelinePopup popup = this.owner;
                    popup.getTimelineData().setDisplayUnit(0);
                    ((RadioButton) popup.getRadioBinding().sleepModeButton).setChecked(false);
                    ((RadioButton) popup.getRadioBinding().horizonModeButton).setChecked(true);
                    break;
                }
        }
    }
}

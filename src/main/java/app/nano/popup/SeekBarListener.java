/*
 * Reacts to seek bar moves for two popups, chosen by mode. Mode 0 treats the owner as a
 * TimelinePopup: it shows the speed as a percentage and resends the command for whichever
 * direction button is selected. Any other mode treats the owner as an OutputTimePopup and hands
 * user moves on through speedPercent and notifySpeedChanged. Touch start and stop do nothing in
 * either mode.
 */
package app.nano.popup;

import app.nano.ble.BleManager;
import app.media2.PanelBinding;

import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Arrays;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final BasePopup owner;

    public SeekBarListener(BasePopup instance, int kind) {
        this.mode = kind;
        this.owner = instance;
    }

    private final void onBarStart(final SeekBar seekBar) {
    }

    private final void onBarEnd(final SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        switch (mode) {
            case 0:
            final TimelinePopup popup = (TimelinePopup) this.owner;
            final PanelBinding panelBinding = popup.getPanelBinding();
            final StringBuilder sb = new StringBuilder();
            ((TextView)panelBinding.speedText).setText((CharSequence)sb.append(String.format("%d", Arrays.copyOf(new Object[] { progress }, 1))).append("%").toString());
            // Runs on every change, including ones made in code, and reads camSpeedSeekBar rather
            // than the passed progress. The values match ControlClickListener2: 50 gives 4500 with
            // cancel selected and 1500 with back selected.
            if (((ImageButton)popup.getPanelBinding().cancelButton).isSelected()) {
                final int angle = (int)(((SeekBar)popup.getPanelBinding().camSpeedSeekBar).getProgress() * 3000 / 100.0f + 3000);
                ((BleManager) popup.mTimelineData).sendCommand09X2(1, angle, 3000, 0, 0, 0, 0, 0);
            }
            if (((ImageButton)popup.getPanelBinding().backButton).isSelected()) {
                final int angle2 = (int)(3000 - ((SeekBar)popup.getPanelBinding().camSpeedSeekBar).getProgress() * 3000 / 100.0f);
                ((BleManager) popup.mTimelineData).sendCommand09X2(1, angle2, 3000, 0, 0, 0, 0, 0);
            }
            break;
            default:
            // Only drags by the user update the output popup, so setting the progress in code
            // sends no change notice.
            if (fromUser) {
                    final OutputTimePopup outputTimePopup = (OutputTimePopup) this.owner;

                    outputTimePopup.speedPercent = progress;
                    outputTimePopup.notifySpeedChanged();
            }
            break;
        }
    }
    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
        switch (mode) {
            case 0:
            break;
            default:
            break;
        }
    }
    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
        switch (mode) {
            case 0:
            break;
            default:
            break;
        }
    }
}

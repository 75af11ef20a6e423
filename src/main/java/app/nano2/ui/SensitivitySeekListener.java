/*
 * Listens to the seek bars on the control-sensitivity screen. On each progress change it divides
 * the progress by 100, stores the fraction in Nano2SpeedSettings for the axis chosen by action,
 * and writes a percent label into the matching text field of the activity's binding. Action 0
 * drives pan, 1 tilt and 2 slider; any other value drives the fourth field. Only onProgressChanged
 * does any work.
 */
package app.nano2.ui;

import android.widget.SeekBar;

import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlSensitivityActivity;

import databinding.SensitivityBinding;
import app.firmware.Nano2SpeedSettings;
import enums.PickerTextUtils;

public final class SensitivitySeekListener implements SeekBar.OnSeekBarChangeListener {

    // Selects which seek bar this listener handles
    public final int action;

    public final Nano2CtrlSensitivityActivity activity;

    public SensitivitySeekListener(Nano2CtrlSensitivityActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    private final void onPanBar(SeekBar seekBar) {
    }

    private final void onRollBar(SeekBar seekBar) {
    }

    private final void onSlideBar(SeekBar seekBar) {
    }

    private final void onSpeedBar(SeekBar seekBar) {
    }

    private final void onTiltBar(SeekBar seekBar) {
    }

    private final void onZoomBar(SeekBar seekBar) {
    }

    private final void onFocusBar(SeekBar seekBar) {
    }

    private final void onDelayBar(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        SensitivityBinding binding;
        String text;
        switch (this.action) {
            case 0:
                // Dividing by 100.0f gives a float fraction: progress 75 stores 0.75f, where
                // integer division would give 0.
                Nano2SpeedSettings.setPanSpeedPercent(progress / 100.0f);
                binding = this.activity.getBinding();
                // The label shows the raw progress with a "%" unit, while the stored value is the
                // fraction.
                text = PickerTextUtils.format(progress, "%");
                binding.panSpeedInput.setText(text);
                break;
            case 1:
                Nano2SpeedSettings.setTiltSpeedPercent(progress / 100.0f);
                binding = this.activity.getBinding();
                text = PickerTextUtils.format(progress, "%");
                binding.tiltSpeedInput.setText(text);
                break;
            case 2:
                Nano2SpeedSettings.setSliderSpeedPercent(progress / 100.0f);
                binding = this.activity.getBinding();
                text = PickerTextUtils.format(progress, "%");
                binding.slideSpeedInput.setText(text);
                break;
            default:
                // The fourth bar is shared. When the activity's combinationType is 5 the value is
                // stored as yaw speed, otherwise as roll speed, and rollSpeedInput shows it either
                // way.
                if (this.activity.combinationType == 5) {
                    Nano2SpeedSettings.setYawSpeedPercent(progress / 100.0f);
                } else {
                    Nano2SpeedSettings.setRollSpeedPercent(progress / 100.0f);
                }
                binding = this.activity.getBinding();
                text = PickerTextUtils.format(progress, "%");
                binding.rollSpeedInput.setText(text);
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.action) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.action) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            default:
                break;
        }
    }
}

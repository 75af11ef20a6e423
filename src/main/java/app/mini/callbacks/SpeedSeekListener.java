/*
 * Seek bar listener for MiniSensitivityActivity that shows a speed as a percent and saves it as a
 * fraction on every progress change; action 0 is tilt, 1 is slide, and any other value is pan.
 * Only onProgressChanged does any work.
 */
package app.mini.callbacks;

import android.widget.SeekBar;

import com.pelrovan.ifootagemoco.ui.activity.mini.MiniSensitivityActivity;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;

public final class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int action;
    public final MiniSensitivityActivity activity;

    public SpeedSeekListener(MiniSensitivityActivity miniSensitivityActivity, int i) {
        this.action = i;
        this.activity = miniSensitivityActivity;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        switch (this.action) {
            case 0:
                // Progress 75 shows as "75%" and is stored as 75 / 100.0f = 0.75f; the fromUser
                // flag is not checked, so progress set in code is saved too.
                this.activity.getBinding().tiltValueText.setText(i + "%");
                PreferenceWrapper.getInstance().putFloat("MINI_TILT_SPEED_PERCENT", i / 100.0f);
                return;
            case 1:
                this.activity.getBinding().slideValueText.setText(i + "%");
                PreferenceWrapper.getInstance().putFloat("MINI_SLIDE_SPEED_PERCENT", i / 100.0f);
                return;
            default:
                this.activity.getBinding().panValueText.setText(i + "%");
                PreferenceWrapper.getInstance().putFloat("MINI_PAN_SPEED_PERCENT", i / 100.0f);
                return;
        }
    }
}

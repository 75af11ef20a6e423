/*
 * Seek bar listener for NanoSensitivityActivity where action 0 drives pan speed and any other
 * action drives slide speed. Each progress change is stored in the activity's ControlSaveParams as
 * a fraction and echoed as a rounded percent in the matching label. Touch start and stop do
 * nothing, and controlSaveParams must be set before the bar moves.
 */
package app.camera2;

import android.widget.SeekBar;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.bean.nano.ControlSaveParams;
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoSensitivityActivity;

import app.databinding.NanoSensitivityBinding;
import app.media.internal.NumberUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SensitivitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int action;
    public final NanoSensitivityActivity activity;

    public SensitivitySeekBarListener(NanoSensitivityActivity nanoSensitivityActivity, int i) {
        this.action = i;
        this.activity = nanoSensitivityActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        String stringBuilder;
        String stringBuilder2;
        switch (this.action) {
            case 0:
                NanoSensitivityActivity nanoSensitivityActivity = this.activity;
                ControlSaveParams controlSaveParams = nanoSensitivityActivity.controlSaveParams;
                // A null field means controlSaveParams was never initialized, which throws
                // Kotlin's uninitialized-property exception.
                if (controlSaveParams != null) {
                    // Progress is divided by 100, so progress 75 stores 0.75 and the label shows
                    // 75%.
                    controlSaveParams.setPanSpeedPercent(((float) i) / 100.0f);
                    NanoSensitivityBinding binding = nanoSensitivityActivity.getBinding();
                    // The label is built from the value read back from the params, not from the
                    // raw progress.
                    ControlSaveParams controlSaveParams2 = nanoSensitivityActivity.controlSaveParams;
                    if (controlSaveParams2 != null) {
                        controlSaveParams = controlSaveParams2;
                        stringBuilder2 = NumberUtils.round(controlSaveParams.getPanSpeedPercent() * 100.0f) + "%";
                        TextView textPercentPan = binding.panPercentText;
                        textPercentPan.setText(stringBuilder2);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("controlSaveParams");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("controlSaveParams");
                throw null;
            default:
                // The same steps for slide speed, writing through setSlideSpeedPercent and into
                // slidePercentText.
                NanoSensitivityActivity nanoSensitivityActivity2 = this.activity;
                ControlSaveParams controlSaveParams3 = nanoSensitivityActivity2.controlSaveParams;
                if (controlSaveParams3 != null) {
                    controlSaveParams3.setSlideSpeedPercent(((float) i) / 100.0f);
                    NanoSensitivityBinding binding2 = nanoSensitivityActivity2.getBinding();
                    ControlSaveParams controlSaveParams4 = nanoSensitivityActivity2.controlSaveParams;
                    if (controlSaveParams4 != null) {
                        controlSaveParams3 = controlSaveParams4;
                        stringBuilder = NumberUtils.round(controlSaveParams3.getSlideSpeedPercent() * 100.0f) + "%";
                        TextView percentSlide = (TextView) binding2.slidePercentText;
                        percentSlide.setText(stringBuilder);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("controlSaveParams");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("controlSaveParams");
                throw null;
        }
    }

    /**
     * Nothing is done on touch start, because the value is already committed on every progress
     * change.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        int i = this.action;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int i = this.action;
    }
}

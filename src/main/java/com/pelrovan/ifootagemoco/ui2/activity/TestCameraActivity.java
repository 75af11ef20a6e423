/*
 * Gives the shared camera activity a Nano II setup that reports the record type "Video". initData
 * wires the first, second and third buttons to TestCameraClickListener with indices 0, 1 and 2,
 * and tracking, display mode, resolution and reset hooks do nothing.
 */
package com.pelrovan.ifootagemoco.ui2.activity;

import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.Nano2CameraBinding;

import device.DeviceType;

import app.nano2.ui.AbstractCameraActivity;

import app.nano2.ui.TestCameraClickListener;

import com.pelrovan.ifootagemoco.bean.nano.settings.ResolutionModel;

public final class TestCameraActivity extends AbstractCameraActivity {

    /**
     * Always 0, set only in the static block.
     */
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public final void initData() {
        Nano2CameraBinding binding = getBinding();
        ((ImageView) binding.firstButton).setOnClickListener(new TestCameraClickListener(this, 0));
        Nano2CameraBinding binding2 = getBinding();
        binding2.secondButton.setOnClickListener(new TestCameraClickListener(this, 1));
        Nano2CameraBinding binding3 = getBinding();
        binding3.thirdButton.setOnClickListener(new TestCameraClickListener(this, 2));
    }

    @Override
    public final void getDisplayMode() {
    }

    @Override
    public final void onTrackingMove(int i7, int i8) {
    }

    @Override
    public final DeviceType getDeviceType() {
        return DeviceType.NANO_II;
    }

    @Override
    public final String getRecordType() {
        return "Video";
    }

    @Override
    public final void onTrackingStopped() {
    }

    @Override
    public final void onResolutionChanged(ResolutionModel resolutionModel) {
        // The only effect is a null check: a null model throws, and any other value is ignored.
        Intrinsics.checkNotNullParameter(resolutionModel, "resolutionModel");
    }

    @Override
    public final void reset() {
    }
}

package com.pelrovan.ifootagemoco.camera;

import com.pelrovan.ifootagemoco.model.DelayedModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Fixed option tables of the oldest camera screen. DelayedWindow lists DELAY on its wheel and matches
 * a delay setting (DelayedModel.OFF, D3, D6, D12) against each entry's getSetting().
 */
public final class CameraConfig {

    /** The self-timer choices, in wheel order: off, 3 s, 6 s, 12 s. */
    public static final List<DelayedModel> DELAY = Collections.unmodifiableList(Arrays.asList(
            new DelayedModel(DelayedModel.OFF),
            new DelayedModel(DelayedModel.D3),
            new DelayedModel(DelayedModel.D6),
            new DelayedModel(DelayedModel.D12)));

    private CameraConfig() {
    }
}

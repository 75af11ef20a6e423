/*
 * Builds four integer lists and one delay list once, when the class is first used. ISO and Shutter
 * are copied in source order in the static block, AWB is copied from a list when its field is
 * initialised, and CaptureMode is filled with the codes 1 through 5. The lists are public and can
 * be changed, so a change made through one screen is seen by every other screen that reads them.
 */
package com.pelrovan.ifootagemoco.camera;

import com.pelrovan.ifootagemoco.model.DelayedModel;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Value tables of the oldest camera screens (camera/CameraSupport, fragmentSliderNano/CameraSettingsFragment),
 * taken from the tables the current camera uses: ISO steps and shutter denominators (250 means 1/250 s) from app.camera.params.CameraValueTable, ascending;
 * AWB in kelvin from app.camera.tables.CameraValueTable; capture modes as CaptureModeAdapter's codes
 * (1 video, 2 slow motion, 3 timelapse, 4 panorama, 5 stop motion); DELAY, the self-timer choices in wheel order
 * (off, 3 s, 6 s, 12 s), which dialogSliderNano/DelayedWindow lists and matches against DelayedModel.getSetting().
 */
public final class CameraConfig {
    public static final ArrayList<Integer> ISO = new ArrayList<>();
    public static final ArrayList<Integer> Shutter = new ArrayList<>();
    public static final ArrayList<Integer> AWB = new ArrayList<>(app.camera.tables.CameraValueTable.awbManualValues);
    public static final ArrayList<Integer> CaptureMode = new ArrayList<>();
    public static final ArrayList<DelayedModel> DELAY = new ArrayList<>(Arrays.asList(
            new DelayedModel(DelayedModel.OFF),
            new DelayedModel(DelayedModel.D3),
            new DelayedModel(DelayedModel.D6),
            new DelayedModel(DelayedModel.D12)));

    static {
        for (int iso : app.camera.params.CameraValueTable.isoValues) {
            ISO.add(iso);
        }
        for (int denominator : app.camera.params.CameraValueTable.exposureValues) {
            Shutter.add(denominator);
        }
        // The loop bound yields exactly five modes, codes 1 to 5. Adding a sixth mode needs this
        // bound raised.
        for (int mode = 1; mode <= 5; mode++) {
            CaptureMode.add(mode);
        }
    }

    private CameraConfig() {
    }
}

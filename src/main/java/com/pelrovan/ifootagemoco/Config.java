/*
 * Holds static constants and a few mutable statics that the older screens read. These cover
 * joystick handle centres used as the stop speed, default sensitivities, top Nano speeds, the rail
 * step tables, and the firmware bucket names that firmware code may switch at run time. It also
 * holds the guide name lists. The rail tables and guide lists are shared objects, so a change
 * through one name is seen by every reader.
 */
package com.pelrovan.ifootagemoco;

import app.hostconfig.HostConfig;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Constants of the older screens (ui/*.java, ui/fragmentSlider*, ui/dialogSliderNano): joystick
 * centres, sensitivity defaults, rail lengths, firmware bucket names and the PDF guide lists.
 * Written from how those screens use each member.
 */
public class Config {

    /**
     * Centre of the Mini slider handle (HandleView type 1 reports 0 to 1000 across its width), the
     * "stop" value: the old screens send it as the idle slider speed, times 10 (5000) for the target
     * speed commands.
     */
    public static final float SLIDER_SPEED_CENTER = 500f;

    /**
     * Centre of the X2 pan handle (HandleView type 2 reports 0 to 600 on each axis): idle pan speed,
     * times 10 (3000) for the target speed commands.
     */
    public static final float PAN_SPEED_CENTER = 300f;

    /** Centre of the X2 tilt handle, the same 0 to 600 range as pan. */
    public static final float TILT_SPEED_CENTER = 300f;

    /**
     * Default joystick sensitivities of the Mini (stored as MINI_*_SPEED_PERCENT, 1.0 = 100%), the
     * default the current screens use too.
     */
    public static final float MINI_SLIDE_SPEED_PERCENT = 1.0f;
    /**
     * Pan and tilt share the slide default of 1.0, so all three axes start at full sensitivity.
     */
    public static final float MINI_PAN_SPEED_PERCENT = 1.0f;
    public static final float MINI_TILT_SPEED_PERCENT = 1.0f;

    /**
     * Top joystick speeds of the Nano at 100% sensitivity; a push of n% gives
     * round(n / 100 * round(top * percent)), as the current Nano screens compute with 20.
     */
    public static final int NANO_SLIDER_SPEED = 20;
    /**
     * Worked with the formula above at 100% sensitivity and a 50% push: round(0.5 * round(20 *
     * 1.0)) = 10.
     */
    public static final int NANO_PAN_SPEED = 20;

    /**
     * Slider travel (motor steps) of the Mini for each rail choice, indexed by the stored 0-based
     * SILDER_LANE (the setting wheel offers 20 lengths): the same table as HostConfig.sliderSteps.
     */
    public static final int[] SKARK_MINI = HostConfig.sliderSteps;

    /**
     * Slider travel of the S1A1 (device type 1) for each rail choice. The tree keeps no separate
     * table for it, so it shares the Mini's.
     */
    public static final int[] S1A1_MIAN = HostConfig.sliderSteps;

    /**
     * Firmware bucket the Nano's firmware list is read from; FirmwareUtils.matchVersionPath
     * switches it between the plain and the "01" buckets as the device's version asks.
     */
    public static String BUCKET_NAME = "ifootage-nano";

    /** Bucket of the newest firmware, switched the same way ("last-version" or "01last-version"). */
    public static String BUCKET_NAME_LAST_VER = "last-version";

    /**
     * Names (without ".pdf", files in assets/pdf) of the guides PdfActivity lists, for Chinese and
     * for other languages. The tree names one document only, the privacy policy.
     */
    public static ArrayList<String> pdf_arr_cn = new ArrayList<>(Arrays.asList("隐私政策"));
    /**
     * Both lists start with the same single name. They are public, mutable and static, so a change
     * made by any screen lasts for the rest of the process.
     */
    public static ArrayList<String> pdf_arr_en = new ArrayList<>(Arrays.asList("隐私政策"));
}

/*
 * Reads and writes the app's capture and motion settings as typed values over the shared
 * PreferenceWrapper store, mostly with one getter and one setter per preference key. The class has
 * no instance fields, so every instance sees the same stored values, whether it comes from
 * newInstance or from the lazily built one behind Companion.getInstance. Each getter passes a
 * fallback value to the read. Mode-like settings are stored as an int type or phone value and
 * turned back into AWBMode, LampMode, ResolutionMode, ScaleMode, DelayParam or RunMode objects
 * through their companions. getTimelapseIntervalInS combines three stored settings into one
 * computed value.
 */
package com.pelrovan.ifootagemoco.bean.nano;

import kotlin.LazyKt;
import app.media.internal.NumberUtils;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import b4.InstanceFactory;

import com.pelrovan.ifootagemoco.bean.nano.enmus.DelayParam;
import com.pelrovan.ifootagemoco.bean.nano.enmus.RunMode;
import com.pelrovan.ifootagemoco.bean.nano.settings.AWBMode;
import com.pelrovan.ifootagemoco.bean.nano.settings.AWBModel;
import com.pelrovan.ifootagemoco.bean.nano.settings.DelayModel;
import com.pelrovan.ifootagemoco.bean.nano.settings.LampMode;
import com.pelrovan.ifootagemoco.bean.nano.settings.LampModel;
import com.pelrovan.ifootagemoco.bean.nano.settings.ResolutionMode;
import com.pelrovan.ifootagemoco.bean.nano.settings.ResolutionModel;
import com.pelrovan.ifootagemoco.bean.nano.settings.ScaleMode;
import com.pelrovan.ifootagemoco.bean.nano.settings.ScaleModel;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;

import f4.AppConstants;

import i4.CameraValueTable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ControlSaveParams {

    public static final Companion Companion = new Companion(null);
    /**
     * Holds the shared instance behind Companion.getInstance; Kotlin's lazy builds it on first
     * access, and getInstance casts the result to ControlSaveParams.
     */
    private static final Lazy instance;

    static {
        LazyThreadSafetyMode[] modes = LazyThreadSafetyMode.values();
        // LazyKt.lazy with no mode argument uses Kotlin's synchronized mode, so concurrent first
        // calls to getInstance still run the factory once.
        instance = LazyKt.lazy(new InstanceFactory(1));
    }

    /**
     * Returns a new object rather than the shared lazy one; since the class has no instance
     * fields, both read and write the same PreferenceWrapper store.
     */
    public static ControlSaveParams newInstance() {
        return createInstance();
    }

    private static final ControlSaveParams createInstance() {
        return new ControlSaveParams();
    }

    /**
     * Falls back to the Integer value of an AWBModel built for AWBMode.DAYLIGHT when "awbCCT" has
     * not been stored.
     */
    public final int getAwbManualVal() {
        PreferenceWrapper instance = PreferenceWrapper.getInstance();
        Integer value = new AWBModel(AWBMode.DAYLIGHT).getValue();
        // A null daylight value fails here with a NullPointerException, before any preference is
        // read.
        Intrinsics.checkNotNull(value);
        return instance.getIntSetting("awbCCT", value);
    }

    /**
     * Maps the stored int under "awb" back to an AWBMode through its companion, defaulting to the
     * type of AWBMode.AWB; setAwbModel writes the same key.
     */
    public final AWBMode getAwbMode() {
        return AWBMode.Companion.getMode(PreferenceWrapper.getInstance().getIntSetting("awb", AWBMode.AWB.getType()));
    }

    /**
     * Does the same lookup as getAwbMode, wrapped in a new AWBModel on each call, so callers get a
     * fresh object every time.
     */
    public final AWBModel getAwbModel() {
        return new AWBModel(AWBMode.Companion.getMode(PreferenceWrapper.getInstance().getIntSetting("awb", AWBMode.AWB.getType())));
    }

    /**
     * Buffer is an int under "c_Buffer" with AppConstants.BUFFER as fallback;
     * getTimelapseIntervalInS uses it whether bulb is on or off.
     */
    public final int getBuffer() {
        PreferenceWrapper instance = PreferenceWrapper.getInstance();
        int delayMode = AppConstants.DELAY_MODE;
        return instance.getIntSetting("c_Buffer", AppConstants.BUFFER);
    }

    /**
     * Reads "cameraDelay" as a raw int and converts it with DelayParam.getDelayParamByValue before
     * wrapping it; this key is separate from the "c_delayMode" value behind getDelay.
     */
    public final DelayModel getCameraDelay() {
        return new DelayModel(DelayParam.Companion.getDelayParamByValue(PreferenceWrapper.getInstance().getIntSetting("cameraDelay", CameraValueTable.CAMERA_DELAY.getValue())));
    }

    /**
     * Falls back to AppConstants.CONTROL_FPS when "c_Fps" is absent.
     */
    public final int getControlFps() {
        PreferenceWrapper instance = PreferenceWrapper.getInstance();
        int delayMode = AppConstants.DELAY_MODE;
        return instance.getIntSetting("c_Fps", AppConstants.CONTROL_FPS);
    }

    /**
     * Returns the raw int under "c_delayMode", defaulting to DelayParam.OFF's value; setDelay may
     * have converted a millisecond input to seconds before storing it.
     */
    public final int getDelay() {
        PreferenceWrapper instance = PreferenceWrapper.getInstance();
        int delayMode = AppConstants.DELAY_MODE;
        return instance.getIntSetting("c_delayMode", DelayParam.OFF.getValue());
    }

    /**
     * Exposure is kept as a float, default AppConstants.EXPOSURE. In this class it feeds
     * getTimelapseIntervalInS only while bulb is enabled.
     */
    public final float getExposure() {
        PreferenceWrapper instance = PreferenceWrapper.getInstance();
        int delayMode = AppConstants.DELAY_MODE;
        return instance.getFloatSetting("c_Exposure", AppConstants.EXPOSURE);
    }

    /**
     * The value is stored as an int and widened to long here, with -1 as the fallback;
     * setExposureTime narrows it on the way in.
     */
    public final long getExposureTime() {
        return PreferenceWrapper.getInstance().getIntSetting("exposureTime", -1);
    }

    /**
     * Reads "flashMode" and maps it to a LampMode, defaulting to CameraValueTable.FLASH_MODE's
     * type; both setFlashMode and setFlashModel write this key.
     */
    public final LampMode getFlashMode() {
        return LampMode.Companion.getMode(PreferenceWrapper.getInstance().getIntSetting("flashMode", CameraValueTable.FLASH_MODE.getType()));
    }

    /**
     * Does the same lookup as getFlashMode, wrapped in a new LampModel on each call.
     */
    public final LampModel getFlashModel() {
        return new LampModel(LampMode.Companion.getMode(PreferenceWrapper.getInstance().getIntSetting("flashMode", CameraValueTable.FLASH_MODE.getType())));
    }

    /**
     * Falls back to -1 when "isoValue" has not been stored, as getExposureTime and getScene do for
     * their own keys.
     */
    public final int getIsoValue() {
        return PreferenceWrapper.getInstance().getIntSetting("isoValue", -1);
    }

    /**
     * Defaults to 1, not 0, when "FineTuning" is unset.
     */
    public final int getMacroFineTuning() {
        return PreferenceWrapper.getInstance().getIntSetting("FineTuning", 1);
    }

    /**
     * Stored under "c_ControlOutputTimeInS"; the timelapse and stop-motion output times use their
     * own keys without the "c_" prefix.
     */
    public final int getOutputTimeInS() {
        PreferenceWrapper instance = PreferenceWrapper.getInstance();
        int delayMode = AppConstants.DELAY_MODE;
        return instance.getIntSetting("c_ControlOutputTimeInS", 0);
    }

    /**
     * The pan and slide speed percentages are floats with a 0.5f fallback, each under its own key.
     */
    public final float getPanSpeedPercent() {
        return PreferenceWrapper.getInstance().getFloatSetting("PanSpeedPercent", 0.5f);
    }

    /**
     * Reads "resolutionModel" as a type int and maps it through ResolutionMode's companion,
     * defaulting to CameraValueTable.RESOLUTION_MODEL's type.
     */
    public final ResolutionMode getResolutionMode() {
        return ResolutionMode.Companion.getMode(PreferenceWrapper.getInstance().getIntSetting("resolutionModel", CameraValueTable.RESOLUTION_MODEL.getType()));
    }

    /**
     * Wraps the same lookup in a new ResolutionModel; setResolutionModel writes the mode's type
     * back to this key.
     */
    public final ResolutionModel getResolutionModel() {
        return new ResolutionModel(ResolutionMode.Companion.getMode(PreferenceWrapper.getInstance().getIntSetting("resolutionModel", CameraValueTable.RESOLUTION_MODEL.getType())));
    }

    /**
     * RunMode is stored by its phone value rather than a type, so the lookup uses
     * getModeByPhoneVal and the default is Timelapse's phone value.
     */
    public final RunMode getRunMode() {
        return RunMode.Companion.getModeByPhoneVal(PreferenceWrapper.getInstance().getIntSetting("c_ControlMode", RunMode.Timelapse.getPhoneVal()));
    }

    /**
     * Returns a ScaleModel built from the "scale" type int, defaulting to CameraValueTable.SCALE's
     * type; there is no bare ScaleMode getter.
     */
    public final ScaleModel getScale() {
        return new ScaleModel(ScaleMode.Companion.getMode(PreferenceWrapper.getInstance().getIntSetting("scale", CameraValueTable.SCALE.getType())));
    }

    public final int getScene() {
        return PreferenceWrapper.getInstance().getIntSetting("scene", -1);
    }

    public final float getSlideSpeedPercent() {
        return PreferenceWrapper.getInstance().getFloatSetting("SlideSpeedPercent", 0.5f);
    }

    /**
     * Read under "StopMotionOutputTimeInS" with no "c_" prefix; setStopMotionOutputTimeInS must
     * keep that exact spelling or this getter will not find the stored value.
     */
    public final int getStopMotionOutputTimeInS() {
        PreferenceWrapper instance = PreferenceWrapper.getInstance();
        int delayMode = AppConstants.DELAY_MODE;
        return instance.getIntSetting("StopMotionOutputTimeInS", 0);
    }

    /**
     * The stop-motion pan endpoints use "c_StopMotionPanA" and "c_StopMotionPanB" with a capital
     * M, unlike the "c_Stopmotion" keys for pan progress and the slider; getter and setter strings
     * must match exactly.
     */
    public final int getStopmotionPanA() {
        PreferenceWrapper instance = PreferenceWrapper.getInstance();
        int delayMode = AppConstants.DELAY_MODE;
        return instance.getIntSetting("c_StopMotionPanA", 0);
    }

    public final int getStopmotionPanB() {
        PreferenceWrapper instance = PreferenceWrapper.getInstance();
        int delayMode = AppConstants.DELAY_MODE;
        return instance.getIntSetting("c_StopMotionPanB", 0);
    }

    /**
     * Video, timelapse and stop motion each have their own pan and slider A, B and progress ints,
     * all defaulting to 0 and stored under separate keys.
     */
    public final int getStopmotionPanProgress() {
        PreferenceWrapper instance = PreferenceWrapper.getInstance();
        int delayMode = AppConstants.DELAY_MODE;
        return instance.getIntSetting("c_StopmotionPanProgress", 0);
    }

    public final int getStopmotionSliderA() {
        PreferenceWrapper instance = PreferenceWrapper.getInstance();
        int delayMode = AppConstants.DELAY_MODE;
        return instance.getIntSetting("c_StopmotionSliderA", 0);
    }

    public final int getStopmotionSliderB() {
        PreferenceWrapper instance = PreferenceWrapper.getInstance();
        int delayMode = AppConstants.DELAY_MODE;
        return instance.getIntSetting("c_StopmotionSliderB", 0);
    }

    public final int getStopmotionSliderProgress() {
        PreferenceWrapper instance = PreferenceWrapper.getInstance();
        int delayMode = AppConstants.DELAY_MODE;
        return instance.getIntSetting("c_StopmotionSliderProgress", 0);
    }

    /**
     * Plain int under "c_TSMode" with 0 as fallback; no mapping to an enum is done here.
     */
    public final int getTSMode() {
        return PreferenceWrapper.getInstance().getIntSetting("c_TSMode", 0);
    }

    /**
     * TimeFromSpeedInMs and TimeFromTimeInMs are two separate int keys, both defaulting to 0.
     */
    public final int getTimeFromSpeedInMs() {
        return PreferenceWrapper.getInstance().getIntSetting("TimeFromSpeedInMs", 0);
    }

    public final int getTimeFromTimeInMs() {
        return PreferenceWrapper.getInstance().getIntSetting("TimeFromTimeInMs", 0);
    }

    /**
     * Stored int under "timelapseInterval"; getTimelapseIntervalInS does not read this key.
     */
    public final int getTimelapseInterval() {
        return PreferenceWrapper.getInstance().getIntSetting("timelapseInterval", 0);
    }

    /**
     * Computes the interval instead of reading one. With bulb on, exposure 2.5f and buffer 3 give
     * 5.5f; with bulb off the result is 3.0f whatever the exposure. Each call reads the
     * preferences again.
     */
    public final float getTimelapseIntervalInS() {
        return isBulbEnable() ? getExposure() + ((float) getBuffer()) : (float) getBuffer();
    }

    /**
     * The timelapse output time uses "TimelapseOutputTimeInS" without the "c_" prefix, like the
     * stop-motion one.
     */
    public final int getTimelapseOutputTimeInS() {
        PreferenceWrapper instance = PreferenceWrapper.getInstance();
        int delayMode = AppConstants.DELAY_MODE;
        return instance.getIntSetting("TimelapseOutputTimeInS", 0);
    }

    public final int getTimelapsePanA() {
        PreferenceWrapper instance = PreferenceWrapper.getInstance();
        int delayMode = AppConstants.DELAY_MODE;
        return instance.getIntSetting("c_TimelapsePanA", 0);
    }

    public final int getTimelapsePanB() {
        PreferenceWrapper instance = PreferenceWrapper.getInstance();
        int delayMode = AppConstants.DELAY_MODE;
        return instance.getIntSetting("c_TimelapsePanB", 0);
    }

    public final int getTimelapsePanProgress() {
        PreferenceWrapper instance = PreferenceWrapper.getInstance();
        int delayMode = AppConstants.DELAY_MODE;
        return instance.getIntSetting("c_TimelapsePanProgress", 0);
    }

    public final int getTimelapseSliderA() {
        PreferenceWrapper instance = PreferenceWrapper.getInstance();
        int delayMode = AppConstants.DELAY_MODE;
        return instance.getIntSetting("c_TimelapseSliderA", 0);
    }

    public final int getTimelapseSliderB() {
        PreferenceWrapper instance = PreferenceWrapper.getInstance();
        int delayMode = AppConstants.DELAY_MODE;
        return instance.getIntSetting("c_TimelapseSliderB", 0);
    }

    public final int getTimelapseSliderProgress() {
        PreferenceWrapper instance = PreferenceWrapper.getInstance();
        int delayMode = AppConstants.DELAY_MODE;
        return instance.getIntSetting("c_TimelapseSliderProgress", 0);
    }

    /**
     * Unlike the other video axis ints, direction and pan offset fall back to AppConstants values
     * instead of 0.
     */
    public final int getVideoDirection() {
        PreferenceWrapper instance = PreferenceWrapper.getInstance();
        int delayMode = AppConstants.DELAY_MODE;
        return instance.getIntSetting("c_VideoDirection", AppConstants.VIDEO_DIRECTION);
    }

    public final int getVideoPanA() {
        PreferenceWrapper instance = PreferenceWrapper.getInstance();
        int delayMode = AppConstants.DELAY_MODE;
        return instance.getIntSetting("c_VideoPanA", 0);
    }

    public final int getVideoPanB() {
        PreferenceWrapper instance = PreferenceWrapper.getInstance();
        int delayMode = AppConstants.DELAY_MODE;
        return instance.getIntSetting("c_VideoPanB", 0);
    }

    public final int getVideoPanOffset() {
        PreferenceWrapper instance = PreferenceWrapper.getInstance();
        int delayMode = AppConstants.DELAY_MODE;
        return instance.getIntSetting("c_VideoPanOffset", AppConstants.VIDEO_PAN_OFFSET);
    }

    public final int getVideoPanProgress() {
        PreferenceWrapper instance = PreferenceWrapper.getInstance();
        int delayMode = AppConstants.DELAY_MODE;
        return instance.getIntSetting("c_VideoPanProgress", 0);
    }

    public final int getVideoSliderA() {
        PreferenceWrapper instance = PreferenceWrapper.getInstance();
        int delayMode = AppConstants.DELAY_MODE;
        return instance.getIntSetting("c_VideoSliderA", 0);
    }

    public final int getVideoSliderB() {
        PreferenceWrapper instance = PreferenceWrapper.getInstance();
        int delayMode = AppConstants.DELAY_MODE;
        return instance.getIntSetting("c_VideoSliderB", 0);
    }

    public final int getVideoSliderProgress() {
        PreferenceWrapper instance = PreferenceWrapper.getInstance();
        int delayMode = AppConstants.DELAY_MODE;
        return instance.getIntSetting("c_VideoSliderProgress", 0);
    }

    /**
     * Video speed is a float with AppConstants.VIDEO_SPEED as fallback, unlike the int video time
     * under "c_VideoTimeInMS".
     */
    public final float getVideoSpeed() {
        PreferenceWrapper instance = PreferenceWrapper.getInstance();
        int delayMode = AppConstants.DELAY_MODE;
        return instance.getFloatSetting("c_VideoSpeed", AppConstants.VIDEO_SPEED);
    }

    public final int getVideoTimeInMS() {
        PreferenceWrapper instance = PreferenceWrapper.getInstance();
        int delayMode = AppConstants.DELAY_MODE;
        return instance.getIntSetting("c_VideoTimeInMS", 0);
    }

    /**
     * Every boolean getter in the class falls back to false, except isHDR and
     * isSaveOriginalImages, which fall back to true.
     */
    public final boolean isAntiShake() {
        return PreferenceWrapper.getInstance().getBooleanSetting("antiShake", false);
    }

    /**
     * The bulb flag switches getTimelapseIntervalInS between the buffer alone and exposure plus
     * buffer.
     */
    public final boolean isBulbEnable() {
        PreferenceWrapper instance = PreferenceWrapper.getInstance();
        int delayMode = AppConstants.DELAY_MODE;
        return instance.getBooleanSetting("c_BulbEnable", false);
    }

    public final boolean isDarkScreen() {
        return PreferenceWrapper.getInstance().getBooleanSetting("darkScreen", false);
    }

    public final boolean isHDR() {
        return PreferenceWrapper.getInstance().getBooleanSetting("hdr", true);
    }

    public final boolean isLevel() {
        return PreferenceWrapper.getInstance().getBooleanSetting("level", false);
    }

    public final boolean isNineGuide() {
        return PreferenceWrapper.getInstance().getBooleanSetting("nineGuide", false);
    }

    public final boolean isSaveOriginalImages() {
        return PreferenceWrapper.getInstance().getBooleanSetting("saveOriginalImages", true);
    }

    /**
     * Reverse flags exist for each mode and axis; loop flags exist only for video and timelapse,
     * with no stop-motion loop key.
     */
    public final boolean isStopmotionPanIsReverse() {
        PreferenceWrapper instance = PreferenceWrapper.getInstance();
        int delayMode = AppConstants.DELAY_MODE;
        return instance.getBooleanSetting("c_StopmotionPanIsReverse", false);
    }

    public final boolean isStopmotionSliderIsReverse() {
        PreferenceWrapper instance = PreferenceWrapper.getInstance();
        int delayMode = AppConstants.DELAY_MODE;
        return instance.getBooleanSetting("c_StopmotionSliderIsReverse", false);
    }

    public final boolean isTimelapseLoop() {
        PreferenceWrapper instance = PreferenceWrapper.getInstance();
        int delayMode = AppConstants.DELAY_MODE;
        return instance.getBooleanSetting("c_TimelapseLoop", false);
    }

    public final boolean isTimelapsePanIsReverse() {
        PreferenceWrapper instance = PreferenceWrapper.getInstance();
        int delayMode = AppConstants.DELAY_MODE;
        return instance.getBooleanSetting("c_TimelapsePanIsReverse", false);
    }

    public final boolean isTimelapseSliderIsReverse() {
        PreferenceWrapper instance = PreferenceWrapper.getInstance();
        int delayMode = AppConstants.DELAY_MODE;
        return instance.getBooleanSetting("c_TimelapseSliderIsReverse", false);
    }

    public final boolean isVideoLoop() {
        PreferenceWrapper instance = PreferenceWrapper.getInstance();
        int delayMode = AppConstants.DELAY_MODE;
        return instance.getBooleanSetting("c_VideoLoop", false);
    }

    public final boolean isVideoPanIsReverse() {
        PreferenceWrapper instance = PreferenceWrapper.getInstance();
        int delayMode = AppConstants.DELAY_MODE;
        return instance.getBooleanSetting("c_VideoPanIsReverse", false);
    }

    public final boolean isVideoSliderIsReverse() {
        PreferenceWrapper instance = PreferenceWrapper.getInstance();
        int delayMode = AppConstants.DELAY_MODE;
        return instance.getBooleanSetting("c_VideoSliderIsReverse", false);
    }

    /**
     * Setters write straight to PreferenceWrapper without range checks, keyed by the same strings
     * as the matching getters.
     */
    public final void setAntiShake(boolean enabled) {
        PreferenceWrapper.getInstance().putBoolean("antiShake", enabled);
    }

    /**
     * putInt takes the value before the key, while putBoolean and putFloat take the key first;
     * keep that order when adding setters.
     */
    public final void setAwbManualVal(int value) {
        PreferenceWrapper.getInstance().putInt(value, "awbCCT");
    }

    /**
     * Only the mode's type is stored; getAwbModel and getAwbMode rebuild their result from that
     * int.
     */
    public final void setAwbModel(AWBModel awbModel) {
        // A null model fails here, before anything is written; the string is the parameter name
        // reported in the exception.
        Intrinsics.checkNotNullParameter(awbModel, "awb");
        PreferenceWrapper.getInstance().putInt(awbModel.getMode().getType(), "awb");
    }

    /**
     * Changes the result of getTimelapseIntervalInS whether bulb is on or off.
     */
    public final void setBuffer(int value) {
        PreferenceWrapper.getInstance().putInt(value, "c_Buffer");
    }

    /**
     * Toggles whether getTimelapseIntervalInS adds the exposure to the buffer.
     */
    public final void setBulbEnable(boolean enabled) {
        PreferenceWrapper.getInstance().putBoolean("c_BulbEnable", enabled);
    }

    /**
     * Writes the DelayModel's int value to "cameraDelay", the form that getCameraDelay passes to
     * getDelayParamByValue.
     */
    public final void setCameraDelay(DelayModel delayModel) {
        Intrinsics.checkNotNullParameter(delayModel, "delay");
        PreferenceWrapper.getInstance().putInt(delayModel.getValue(), "cameraDelay");
    }

    public final void setControlFps(int value) {
        PreferenceWrapper.getInstance().putInt(value, "c_Fps");
    }

    public final void setDarkScreen(boolean enabled) {
        PreferenceWrapper.getInstance().putBoolean("darkScreen", enabled);
    }

    public final void setDelay(int value) {
        int delay;
        // values above 1000 are taken as milliseconds and stored as rounded seconds
        if (value > 1000) {
            // For example, 2500 becomes 2.5f and 1001 becomes 1.001f before rounding; the float
            // division keeps the fraction, so rounding rather than truncation decides the stored
            // int.
            delay = NumberUtils.roundToInt(value / 1000.0f);
        } else {
            // Values up to and including 1000, along with zero and negatives, are stored
            // unchanged, so 1000 stays 1000 while 1001 is stored near 1.
            delay = value;
        }
        PreferenceWrapper.getInstance().putInt(delay, "c_delayMode");
    }

    public final void setExposure(float f) {
        PreferenceWrapper.getInstance().putFloat("c_Exposure", f);
    }

    /**
     * The cast keeps only the low 32 bits, so a time above Integer.MAX_VALUE reads back from
     * getExposureTime as a different, possibly negative number.
     */
    public final void setExposureTime(long time) {
        PreferenceWrapper.getInstance().putInt((int) time, "exposureTime");
    }

    /**
     * Takes a raw type int with no check that LampMode can map it; setFlashModel writes the same
     * key from a LampModel.
     */
    public final void setFlashMode(int value) {
        PreferenceWrapper.getInstance().putInt(value, "flashMode");
    }

    public final void setFlashModel(LampModel lampModel) {
        Intrinsics.checkNotNullParameter(lampModel, "flashMode");
        PreferenceWrapper.getInstance().putInt(lampModel.getMode().getType(), "flashMode");
    }

    public final void setHDR(boolean enabled) {
        PreferenceWrapper.getInstance().putBoolean("hdr", enabled);
    }

    public final void setIsoValue(int value) {
        PreferenceWrapper.getInstance().putInt(value, "isoValue");
    }

    public final void setLevel(boolean enabled) {
        PreferenceWrapper.getInstance().putBoolean("level", enabled);
    }

    public final void setMacroFineTuning(int value) {
        PreferenceWrapper.getInstance().putInt(value, "FineTuning");
    }

    public final void setNineGuide(boolean enabled) {
        PreferenceWrapper.getInstance().putBoolean("nineGuide", enabled);
    }

    public final void setOutputTimeInS(int value) {
        PreferenceWrapper.getInstance().putInt(value, "c_ControlOutputTimeInS");
    }

    public final void setPanSpeedPercent(float f) {
        PreferenceWrapper.getInstance().putFloat("PanSpeedPercent", f);
    }

    /**
     * Stores the mode's type under "resolutionModel", the key read by both getResolutionMode and
     * getResolutionModel.
     */
    public final void setResolutionModel(ResolutionModel resolutionModel) {
        Intrinsics.checkNotNullParameter(resolutionModel, "resolutionModel");
        PreferenceWrapper.getInstance().putInt(resolutionModel.getMode().getType(), "resolutionModel");
    }

    /**
     * Stores the phone value, not a type, to match the getModeByPhoneVal lookup in getRunMode.
     */
    public final void setRunMode(RunMode runMode) {
        Intrinsics.checkNotNullParameter(runMode, "controlMode");
        PreferenceWrapper.getInstance().putInt(runMode.getPhoneVal(), "c_ControlMode");
    }

    public final void setSaveOriginalImages(boolean enabled) {
        PreferenceWrapper.getInstance().putBoolean("saveOriginalImages", enabled);
    }

    /**
     * Stores the mode's type under "scale" for getScale to map back.
     */
    public final void setScale(ScaleModel scaleModel) {
        Intrinsics.checkNotNullParameter(scaleModel, "scale");
        PreferenceWrapper.getInstance().putInt(scaleModel.getMode().getType(), "scale");
    }

    public final void setScene(int value) {
        PreferenceWrapper.getInstance().putInt(value, "scene");
    }

    public final void setSlideSpeedPercent(float f) {
        PreferenceWrapper.getInstance().putFloat("SlideSpeedPercent", f);
    }

    public final void setStopMotionOutputTimeInS(int value) {
        PreferenceWrapper.getInstance().putInt(value, "StopMotionOutputTimeInS");
    }

    /**
     * Keeps the capital-M key "c_StopMotionPanA" that getStopmotionPanA reads; the other
     * stop-motion keys use "c_Stopmotion".
     */
    public final void setStopmotionPanA(int value) {
        PreferenceWrapper.getInstance().putInt(value, "c_StopMotionPanA");
    }

    public final void setStopmotionPanB(int value) {
        PreferenceWrapper.getInstance().putInt(value, "c_StopMotionPanB");
    }

    public final void setStopmotionPanIsReverse(boolean enabled) {
        PreferenceWrapper.getInstance().putBoolean("c_StopmotionPanIsReverse", enabled);
    }

    public final void setStopmotionPanProgress(int value) {
        PreferenceWrapper.getInstance().putInt(value, "c_StopmotionPanProgress");
    }

    public final void setStopmotionSliderA(int value) {
        PreferenceWrapper.getInstance().putInt(value, "c_StopmotionSliderA");
    }

    public final void setStopmotionSliderB(int value) {
        PreferenceWrapper.getInstance().putInt(value, "c_StopmotionSliderB");
    }

    public final void setStopmotionSliderIsReverse(boolean enabled) {
        PreferenceWrapper.getInstance().putBoolean("c_StopmotionSliderIsReverse", enabled);
    }

    public final void setStopmotionSliderProgress(int value) {
        PreferenceWrapper.getInstance().putInt(value, "c_StopmotionSliderProgress");
    }

    public final void setTSMode(int value) {
        PreferenceWrapper.getInstance().putInt(value, "c_TSMode");
    }

    public final void setTimeFromSpeedInMs(int value) {
        PreferenceWrapper.getInstance().putInt(value, "TimeFromSpeedInMs");
    }

    public final void setTimeFromTimeInMs(int value) {
        PreferenceWrapper.getInstance().putInt(value, "TimeFromTimeInMs");
    }

    public final void setTimelapseInterval(int value) {
        PreferenceWrapper.getInstance().putInt(value, "timelapseInterval");
    }

    public final void setTimelapseLoop(boolean enabled) {
        PreferenceWrapper.getInstance().putBoolean("c_TimelapseLoop", enabled);
    }

    /**
     * The key has no "c_" prefix, matching getTimelapseOutputTimeInS.
     */
    public final void setTimelapseOutputTimeInS(int value) {
        PreferenceWrapper.getInstance().putInt(value, "TimelapseOutputTimeInS");
    }

    public final void setTimelapsePanA(int value) {
        PreferenceWrapper.getInstance().putInt(value, "c_TimelapsePanA");
    }

    public final void setTimelapsePanB(int value) {
        PreferenceWrapper.getInstance().putInt(value, "c_TimelapsePanB");
    }

    public final void setTimelapsePanIsReverse(boolean enabled) {
        PreferenceWrapper.getInstance().putBoolean("c_TimelapsePanIsReverse", enabled);
    }

    public final void setTimelapsePanProgress(int value) {
        PreferenceWrapper.getInstance().putInt(value, "c_TimelapsePanProgress");
    }

    public final void setTimelapseSliderA(int value) {
        PreferenceWrapper.getInstance().putInt(value, "c_TimelapseSliderA");
    }

    public final void setTimelapseSliderB(int value) {
        PreferenceWrapper.getInstance().putInt(value, "c_TimelapseSliderB");
    }

    public final void setTimelapseSliderIsReverse(boolean enabled) {
        PreferenceWrapper.getInstance().putBoolean("c_TimelapseSliderIsReverse", enabled);
    }

    public final void setTimelapseSliderProgress(int value) {
        PreferenceWrapper.getInstance().putInt(value, "c_TimelapseSliderProgress");
    }

    /**
     * Overrides the AppConstants.VIDEO_DIRECTION fallback that getVideoDirection returns until a
     * value is stored.
     */
    public final void setVideoDirection(int value) {
        PreferenceWrapper.getInstance().putInt(value, "c_VideoDirection");
    }

    public final void setVideoLoop(boolean enabled) {
        PreferenceWrapper.getInstance().putBoolean("c_VideoLoop", enabled);
    }

    public final void setVideoPanA(int value) {
        PreferenceWrapper.getInstance().putInt(value, "c_VideoPanA");
    }

    public final void setVideoPanB(int value) {
        PreferenceWrapper.getInstance().putInt(value, "c_VideoPanB");
    }

    public final void setVideoPanIsReverse(boolean enabled) {
        PreferenceWrapper.getInstance().putBoolean("c_VideoPanIsReverse", enabled);
    }

    /**
     * Overrides the AppConstants.VIDEO_PAN_OFFSET fallback read by getVideoPanOffset.
     */
    public final void setVideoPanOffset(int value) {
        PreferenceWrapper.getInstance().putInt(value, "c_VideoPanOffset");
    }

    public final void setVideoPanProgress(int value) {
        PreferenceWrapper.getInstance().putInt(value, "c_VideoPanProgress");
    }

    public final void setVideoSliderA(int value) {
        PreferenceWrapper.getInstance().putInt(value, "c_VideoSliderA");
    }

    public final void setVideoSliderB(int value) {
        PreferenceWrapper.getInstance().putInt(value, "c_VideoSliderB");
    }

    public final void setVideoSliderIsReverse(boolean enabled) {
        PreferenceWrapper.getInstance().putBoolean("c_VideoSliderIsReverse", enabled);
    }

    public final void setVideoSliderProgress(int value) {
        PreferenceWrapper.getInstance().putInt(value, "c_VideoSliderProgress");
    }

    /**
     * Stored as a float; getVideoSpeed falls back to AppConstants.VIDEO_SPEED until this is
     * called.
     */
    public final void setVideoSpeed(float f) {
        PreferenceWrapper.getInstance().putFloat("c_VideoSpeed", f);
    }

    public final void setVideoTimeInMS(int value) {
        PreferenceWrapper.getInstance().putInt(value, "c_VideoTimeInMS");
    }

    /**
     * Holds the static accessor to the shared instance, in the shape of a Kotlin companion object.
     */
    public static final class Companion {

        /**
         * Public constructor taking a DefaultConstructorMarker, called with null by the static
         * Companion field; it only delegates to the private no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Returns the lazy value, building it on the first call; the cast throws
         * ClassCastException if the factory yields anything other than a ControlSaveParams.
         */
        public final ControlSaveParams getInstance() {
            Object value = ControlSaveParams.instance.getValue();
            return (ControlSaveParams) value;
        }
    }
}

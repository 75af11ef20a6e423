/*
 * Reads and writes camera settings through PreferenceWrapper, one string key per setting, fetching
 * the wrapper on every call instead of caching values in this object. Getters pass a default used
 * when the key holds nothing, and model-typed settings are saved as an int code (a mode type, a
 * run mode phone value or a delay value) and rebuilt on read through a Companion lookup. A single
 * shared instance is reached through Companion.getInstance and created on first use.
 */
package com.pelrovan.ifootagemoco.bean.nano;

import kotlin.LazyKt;

import kotlin.Lazy;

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

import app.camera.params.CameraValueTable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CameraSaveParams {
    public static final Companion Companion = new Companion(null);
    /**
     * Holds the Kotlin Lazy that builds the shared instance; the static initializer assigns it
     * after the Companion field.
     */
    private static final Lazy instanceDelegate;

    public final int getAwbManualVal() {
        PreferenceWrapper prefs = PreferenceWrapper.getInstance();
        // The default is the value of a fresh daylight AWBModel, so an unset awbCCT reads as that
        // daylight value rather than zero.
        Integer value = new AWBModel(AWBMode.DAYLIGHT).getValue();
        return prefs.getIntSetting("awbCCT", value);
    }

    public final AWBModel getAwbModel() {
        // The stored int is the mode's type code written by setAwbModel; getMode turns it back
        // into an AWBMode, and the default is AWB's own type.
        return new AWBModel(AWBMode.Companion.getMode(PreferenceWrapper.getInstance().getIntSetting("awb", AWBMode.AWB.getType())));
    }

    public final DelayModel getDelayModel() {
        // Delay is stored by value rather than by type, so reading uses getDelayParamByValue to
        // match setDelayModel, which writes model.getValue().
        return new DelayModel(DelayParam.Companion.getDelayParamByValue(PreferenceWrapper.getInstance().getIntSetting("cameraDelay", CameraValueTable.DEFAULT_DELAY.getValue())));
    }

    public final long getExposureTime() {
        // The value is kept as an int and widened to long here; -1 comes back when nothing has
        // been stored.
        return PreferenceWrapper.getInstance().getIntSetting("exposureTime", -1);
    }

    public final LampModel getFlashModel() {
        return new LampModel(LampMode.Companion.getMode(PreferenceWrapper.getInstance().getIntSetting("flashMode", CameraValueTable.DEFAULT_FLASH.getType())));
    }

    public final int getIsoValue() {
        // Returns -1 when unset, like exposureTime and scene, so a stored -1 cannot be told apart
        // from no value.
        return PreferenceWrapper.getInstance().getIntSetting("isoValue", -1);
    }

    public final int getOutputTimeInS() {
        return PreferenceWrapper.getInstance().getIntSetting("PhoneCameraOutputTimeInS", 0);
    }

    public final ResolutionModel getResolutionModel() {
        return new ResolutionModel(ResolutionMode.Companion.getMode(PreferenceWrapper.getInstance().getIntSetting("resolutionModel", CameraValueTable.DEFAULT_RESOLUTION.getType())));
    }

    public final RunMode getRunMode() {
        // Run mode is keyed by its phone value, not a type code, and setRunMode writes
        // getPhoneVal, so both sides must use the same field.
        return RunMode.Companion.getModeByPhoneVal(PreferenceWrapper.getInstance().getIntSetting("captureMode", CameraValueTable.DEFAULT_RUN_MODE.getPhoneVal()));
    }

    public final ScaleModel getScale() {
        return new ScaleModel(ScaleMode.Companion.getMode(PreferenceWrapper.getInstance().getIntSetting("scale", CameraValueTable.DEFAULT_SCALE.getType())));
    }

    public final int getScene() {
        return PreferenceWrapper.getInstance().getIntSetting("scene", -1);
    }

    public final int getTimelapseInterval() {
        return PreferenceWrapper.getInstance().getIntSetting("timelapseInterval", 0);
    }

    public final float getVideoSpeed() {
        return PreferenceWrapper.getInstance().getFloatSetting("videoSpeed", 1.0f);
    }

    public final boolean isAntiShake() {
        return PreferenceWrapper.getInstance().getBooleanSetting("antiShake", false);
    }

    public final boolean isDarkScreen() {
        return PreferenceWrapper.getInstance().getBooleanSetting("darkScreen", false);
    }

    public final boolean isHDR() {
        // HDR and saveOriginalImages default to true when unset; every other boolean here defaults
        // to false.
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

    public final void setAntiShake(boolean enabled) {
        PreferenceWrapper.getInstance().putBoolean("antiShake", enabled);
    }

    public final void setAwbManualVal(int value) {
        // putInt takes the value first and the key second, the reverse of putBoolean and putFloat;
        // keep that order when adding settings.
        PreferenceWrapper.getInstance().putInt(value, "awbCCT");
    }

    public final void setAwbModel(AWBModel model) {
        PreferenceWrapper.getInstance().putInt(model.getMode().getType(), "awb");
    }

    public final void setDarkScreen(boolean enabled) {
        PreferenceWrapper.getInstance().putBoolean("darkScreen", enabled);
    }

    public final void setDelayModel(DelayModel model) {
        PreferenceWrapper.getInstance().putInt(model.getValue(), "cameraDelay");
    }

    public final void setExposureTime(long exposureTime) {
        // The cast keeps only the low 32 bits, so only values within int range round-trip;
        // 3,000,000,000 would be saved as -1,294,967,296.
        PreferenceWrapper.getInstance().putInt((int) exposureTime, "exposureTime");
    }

    public final void setFlashModel(LampModel model) {
        PreferenceWrapper.getInstance().putInt(model.getMode().getType(), "flashMode");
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

    public final void setNineGuide(boolean enabled) {
        PreferenceWrapper.getInstance().putBoolean("nineGuide", enabled);
    }

    public final void setOutputTimeInS(int seconds) {
        PreferenceWrapper.getInstance().putInt(seconds, "PhoneCameraOutputTimeInS");
    }

    public final void setResolutionModel(ResolutionModel model) {
        PreferenceWrapper.getInstance().putInt(model.getMode().getType(), "resolutionModel");
    }

    public final void setRunMode(RunMode mode) {
        PreferenceWrapper.getInstance().putInt(mode.getPhoneVal(), "captureMode");
    }

    public final void setSaveOriginalImages(boolean enabled) {
        PreferenceWrapper.getInstance().putBoolean("saveOriginalImages", enabled);
    }

    public final void setScale(ScaleModel model) {
        PreferenceWrapper.getInstance().putInt(model.getMode().getType(), "scale");
    }

    public final void setScene(int scene) {
        PreferenceWrapper.getInstance().putInt(scene, "scene");
    }

    public final void setTimelapseInterval(int interval) {
        PreferenceWrapper.getInstance().putInt(interval, "timelapseInterval");
    }

    public final void setVideoSpeed(float speed) {
        // videoSpeed is the one float setting and reads back as 1.0 when never written.
        PreferenceWrapper.getInstance().putFloat("videoSpeed", speed);
    }

    public static final class Companion {
        /**
         * Takes the Kotlin marker only so the outer class can create the Companion with null; it
         * delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        public final CameraSaveParams getInstance() {
            // Kotlin's lazy defaults to synchronized mode, so concurrent first calls still build
            // one instance and later calls return that same one.
            return (CameraSaveParams) CameraSaveParams.instanceDelegate.getValue();
        }
    }

    static {
        // The shared instance is created lazily on first access
        instanceDelegate = LazyKt.lazy(() -> createInstance());
    }

    /**
     * Supplies the lazy initializer, which runs at most once, on the first getInstance call.
     */
    private static final CameraSaveParams createInstance() {
        return new CameraSaveParams();
    }
}

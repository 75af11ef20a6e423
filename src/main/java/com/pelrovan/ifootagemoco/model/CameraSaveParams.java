/*
 * Holds camera settings in two ways. Most getter and setter pairs go straight to static SPUtils
 * calls under a fixed string key with a default, so the object stores none of that state and every
 * instance reads the same values. Display rotation, brightness, encode bit rate and the focus and
 * exposure lock flags are plain fields of this one instance. Being Serializable, only those plain
 * fields travel with a serialized copy. The key string is the only link between a setter and its
 * getter, so renaming one stops values written earlier from being read.
 */
package com.pelrovan.ifootagemoco.model;

import com.pelrovan.ifootagemoco.utils.SPUtils;

import java.io.Serializable;

public class CameraSaveParams implements Serializable {

    private int mVideoEncodeBitRate;

    private boolean darkScreen = false;

    /**
     * Like brightness, encode bit rate and the two lock flags, this lives only in this object and
     * starts at the Java default (0 or false) rather than a stored value.
     */
    private int displayRotation;

    private float brightness;

    //锁定焦点
    private boolean focusLock = false;

    //锁定曝光
    private float exposureX = 0, exposureY = 0;
    private boolean exposureLock = false;


    public int getTimelapseOuttimeInS() {
        return SPUtils.getInt("timelapseOutputTimeInS", 0);
    }

    public void setTimelapseOuttimeInS(int timelapseOutputTimeInS) {
        SPUtils.putInt("timelapseOutputTimeInS", timelapseOutputTimeInS);
    }

    public int getTimelapseInterval() {
        return SPUtils.getInt("timelapseInterval", 0);
    }

    public void setTimelapseInterval(int timelapseInterval) {
        SPUtils.putInt("timelapseInterval", timelapseInterval);
    }

    /**
     * Defaults to 1 here, while ControlSaveParams keeps its own video speed under a different key
     * with default 0.001, so the two never share a value.
     */
    public float getVideoSpeed() {
        return SPUtils.getFloat("videoSpeed", 1);
    }

    public void setVideoSpeed(float videoSpeed) {
        SPUtils.putFloat("videoSpeed", videoSpeed);
    }

    public int getVideoTimeInMS() {
        return SPUtils.getInt("videoTimeInMS", 0);
    }

    public void setVideoTimeInMS(int videoTimeInMS) {
        SPUtils.putInt("videoTimeInMS", videoTimeInMS);
    }

    public int getStopMotionOutputTime() {
        return SPUtils.getInt("stopMotionOutputTime", 0);
    }

    public void setStopMotionOutputTime(int outputTimeInSecPosition) {
        SPUtils.putInt("stopMotionOutputTime", outputTimeInSecPosition);
    }

    /**
     * Bluetooth, HDR and save-original default to true when unset; level, nine-grid guide,
     * anti-shake and dark screen default to false.
     */
    public boolean isBluetooth() {
        return SPUtils.getBoolean("bluetooth", true);
    }

    public void setBluetooth(boolean bluetooth) {
        SPUtils.putBoolean("bluetooth", bluetooth);
    }

    public boolean isHDR() {
        return SPUtils.getBoolean("hdr", true);
    }

    public void setHDR(boolean HDR) {
        SPUtils.putBoolean("hdr", HDR);
    }

    public boolean isLevel() {
        return SPUtils.getBoolean("level", false);
    }

    public void setLevel(boolean level) {
        SPUtils.putBoolean("level", level);
    }

    public boolean isNineGuide() {
        return SPUtils.getBoolean("nineGuide", false);
    }

    public void setNineGuide(boolean nineGuide) {
        SPUtils.putBoolean("nineGuide", nineGuide);
    }

    public boolean isAntiShake() {
        return SPUtils.getBoolean("antiShake", false);
    }

    public void setAntiShake(boolean antiShake) {
        SPUtils.putBoolean("antiShake", antiShake);
    }

    public boolean isSaveOriginalImages() {
        return SPUtils.getBoolean("saveOriginalImages", true);
    }

    public void setSaveOriginalImages(boolean saveOriginalImages) {
        SPUtils.putBoolean("saveOriginalImages", saveOriginalImages);
    }

    /**
     * When no value is stored this returns -1, which lies outside the AWBModel codes that start at
     * 1. Exposure time, focal length, ISO, scene, focus point and exposure point use the same -1
     * default.
     */
    public int getAwb() {
        return SPUtils.getInt("awb", -1);
    }

    public void setAwb(int awb) {
        SPUtils.putInt("awb", awb);
    }

    public int getDisplayRotation() {
        return displayRotation;
    }

    public void setDisplayRotation(int displayRotation) {
        this.displayRotation = displayRotation;
    }

    public float getBrightness() {
        return brightness;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public boolean isDarkScreen() {
        return SPUtils.getBoolean("darkScreen", false);
    }

    public void setDarkScreen(boolean darkScreen) {
        SPUtils.putBoolean("darkScreen", darkScreen);
    }

    public int getVideoEncodeBitRate() {
        return mVideoEncodeBitRate;
    }

    public void setVideoEncodeBitRate(int mVideoEncodeBitRate) {
        this.mVideoEncodeBitRate = mVideoEncodeBitRate;
    }

    /**
     * Stored as an int because setExposureTime casts the long. A value above Integer.MAX_VALUE,
     * e.g. 3,000,000,000, is written as a negative int and does not come back unchanged.
     */
    public long getExposureTime() {
        return SPUtils.getInt("exposureTime", -1);
    }

    public void setExposureTime(long exposureTime) {
        SPUtils.putInt("exposureTime", (int) exposureTime);
    }

    public float getFocusLength() {
        return SPUtils.getFloat("focusLength", -1);
    }

    public void setFocusLength(float focusLength) {
        SPUtils.putFloat("focusLength", focusLength);
    }

    public int getIsoValue() {
        return SPUtils.getInt("isoValue", -1);
    }

    public void setIsoValue(int isoValue) {
        SPUtils.putInt("isoValue", isoValue);
    }

    public int getFlashMode() {
        return SPUtils.getInt("flashMode", 2);
    }

    public void setFlashMode(int flashMode) {
        SPUtils.putInt("flashMode", flashMode);
    }

    public int getCaptureMode() {
        return SPUtils.getInt("captureMode", 1);
    }

    public void setCaptureMode(int captureMode) {
        SPUtils.putInt("captureMode", captureMode);
    }

    public int getScene() {
        return SPUtils.getInt("scene", -1);
    }

    public void setScene(int scene) {
        SPUtils.putInt("scene", scene);
    }

    public int getScale() {
        return SPUtils.getInt("scale", 1);
    }

    public void setScale(int scale) {
        SPUtils.putInt("scale", scale);
    }

    /**
     * Defaults to AWBModel.AWB, which ties this key to AWBModel mode codes; it is a different key
     * from awb above.
     */
    public int getAwbModel() {
        return SPUtils.getInt("awbModel", AWBModel.AWB);
    }

    public void setAwbModel(int awbModel) {
        SPUtils.putInt("awbModel", awbModel);
    }

    /**
     * Uses the same default of 1 as ControlSaveParams.getDelayMode, but under the key delayMode
     * rather than c_delayMode, so camera and control delay modes stay apart.
     */
    public int getDelayMode() {
        return SPUtils.getInt("delayMode", 1);
    }

    public void setDelayMode(int delayMode) {
        SPUtils.putInt("delayMode", delayMode);
    }

    /**
     * When nothing is stored, resolution defaults to 5, flash mode to 2, and capture mode and
     * scale to 1.
     */
    public int getResolutionModel() {
        return SPUtils.getInt("resolutionModel", 5);
    }

    public void setResolutionModel(int resolutionModel) {
        SPUtils.putInt("resolutionModel", resolutionModel);
    }

    public float getFocusX() {
        return SPUtils.getFloat("focusX", -1);
    }

    public void setFocusX(float focusX) {
        SPUtils.putFloat("focusX", focusX);
    }

    public float getFocusY() {
        return SPUtils.getFloat("focusY", -1);
    }

    public void setFocusY(float focusY) {
        SPUtils.putFloat("focusY", focusY);
    }

    /**
     * Focus lock is an instance field, unlike the focus point coordinates, which go through
     * SPUtils. A fresh instance starts unlocked even if a focus point was stored.
     */
    public boolean isFocusLock() {
        return focusLock;
    }

    public void setFocusLock(boolean focusLock) {
        this.focusLock = focusLock;
    }

    public float getExposureX() {
        return SPUtils.getFloat("exposureX", -1);
    }

    public void setExposureX(float exposureX) {
        SPUtils.putFloat("exposureX", exposureX);
    }

    public float getExposureY() {
        return SPUtils.getFloat("exposureY", -1);
    }

    public void setExposureY(float exposureY) {
        SPUtils.putFloat("exposureY", exposureY);
    }

    /**
     * Exposure follows the same split as focus: the point is stored under the exposureX and
     * exposureY keys, and the lock flag lives only in this instance.
     */
    public boolean isExposureLock() {
        return exposureLock;
    }

    public void setExposureLock(boolean exposureLock) {
        this.exposureLock = exposureLock;
    }
}

/*
 * Saves the speed percentages for pan, roll, slider, tilt and yaw in preferences under nano2 keys.
 * Each value is clamped to the range 0.01 to 1.0 before it is written, and each key is written on
 * its own.
 */
package app.firmware;

import kotlin.LazyKt;

import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;


public final class Nano2SpeedSettings {
    /**
     * Kotlin lazy holder typed as Object. The instance is created on first access, while the
     * setters are static and do not need it.
     */
    public static final Object token = LazyKt.lazy(Nano2SpeedSettings::new);
    public static void setPanSpeedPercent(float value) {
        // Values below 0.01 are stored as 0.01 and values above 1.0 as 1.0, so 0 becomes 0.01, 1.5
        // becomes 1.0 and 0.35 is kept. NaN fails both comparisons and is stored unchanged.
        if (value < 0.01) {
            PreferenceWrapper.getInstance().putFloat("nano2_pan_speed_percent", 0.01F);
            return;
        } else if (value > 1.0) {
            PreferenceWrapper.getInstance().putFloat("nano2_pan_speed_percent", 1.0F);
            return;
        } else {
            PreferenceWrapper.getInstance().putFloat("nano2_pan_speed_percent", value);
            return;
        }
    }

    public static void setRollSpeedPercent(float value) {

        // The roll, slider, tilt and yaw setters repeat the pan clamp, including its NaN
        // behaviour, each writing only its own preference key.
        if (value < 0.01) {
            PreferenceWrapper.getInstance().putFloat("nano2_roll_speed_percent", 0.01F);
            return;
        } else if (value > 1.0) {
            PreferenceWrapper.getInstance().putFloat("nano2_roll_speed_percent", 1.0F);
            return;
        } else {
            PreferenceWrapper.getInstance().putFloat("nano2_roll_speed_percent", value);
            return;
        }
    }
    public static void setSliderSpeedPercent(float value) {

        if (value < 0.01) {
            PreferenceWrapper.getInstance().putFloat("nano2_slider_speed_percent", 0.01F);
            return;
        } else if (value > 1.0) {
            PreferenceWrapper.getInstance().putFloat("nano2_slider_speed_percent", 1.0F);
            return;
        } else {
            PreferenceWrapper.getInstance().putFloat("nano2_slider_speed_percent", value);
            return;
        }
    }
    public static void setTiltSpeedPercent(float value) {

        if (value < 0.01) {
            PreferenceWrapper.getInstance().putFloat("nano2_tilt_speed_percent", 0.01F);
            return;
        } else if (value > 1.0) {
            PreferenceWrapper.getInstance().putFloat("nano2_tilt_speed_percent", 1.0F);
            return;
        } else {
            PreferenceWrapper.getInstance().putFloat("nano2_tilt_speed_percent", value);
            return;
        }
    }
    public static void setYawSpeedPercent(float value) {

        if (value < 0.01) {
            PreferenceWrapper.getInstance().putFloat("nano2_yaw_speed_percent", 0.01F);
            return;
        } else if (value > 1.0) {
            PreferenceWrapper.getInstance().putFloat("nano2_yaw_speed_percent", 1.0F);
            return;
        } else {
            PreferenceWrapper.getInstance().putFloat("nano2_yaw_speed_percent", value);
            return;
        }
    }

}
